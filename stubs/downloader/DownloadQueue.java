// Stand-in for a networking library's download queue (downloader.DownloadQueue): fetches requests off the main thread.
package downloader;

import android.os.Handler;
import android.os.Looper;

import download.DownloadRequest;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class DownloadQueue {
    private static final DownloadQueue instance = new DownloadQueue();

    public static DownloadQueue getInstance() {
        return instance;
    }

    /**
     * GETs request.url with its headers into dirPath/fileName on a worker thread. Progress, then
     * completion or the error, reach the listeners on the main looper.
     */
    public void enqueue(DownloadRequest request) {
        Handler main = new Handler(Looper.getMainLooper());
        // Starts a bare thread per request and ignores priority and cancellation, which the
        // library's queue honours.
        new Thread(() -> {
            try {
                HttpURLConnection connection = request.client.open(request.url);
                // No user agent or query parameters are added here, unlike the library.
                for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
                long total = connection.getContentLengthLong();
                long downloaded = 0;
                try (InputStream in = connection.getInputStream();
                        OutputStream out = new FileOutputStream(request.dirPath + "/" + request.fileName)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        downloaded += n;
                        long done = downloaded;
                        main.post(() -> request.progressListener.onProgress(done, total));
                    }
                }
                main.post(request.downloadListener::onDownloadComplete);
            } catch (IOException e) {
                main.post(() -> request.downloadListener.onError(e));
            }
        }, "download").start();
    }
}
