// Stand-in for a networking library's download queue (downloader.DownloadQueue): fetches requests off the main thread.
package downloader;

import android.os.Handler;
import android.os.Looper;

import download.DownloadRequest;
import http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private static DownloadQueue instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "download");
        thread.setDaemon(true);
        return thread;
    });

    private DownloadQueue() {
    }

    public static synchronized DownloadQueue getInstance() {
        if (instance == null) {
            instance = new DownloadQueue();
        }
        return instance;
    }

    /**
     * GETs request.url into dirPath/fileName on a worker thread. Progress, then completion or the
     * error, reach the listeners on the main looper.
     */
    public void enqueue(DownloadRequest request) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                download(request, mainHandler);
                mainHandler.post(() -> {
                    if (request.downloadListener != null) {
                        request.downloadListener.onDownloadComplete();
                    }
                });
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (request.downloadListener != null) {
                        request.downloadListener.onError(e);
                    }
                });
            }
        });
    }

    private void download(DownloadRequest request, Handler mainHandler) throws IOException {
        HttpClient client = request.client != null ? request.client : new HttpClient();
        HttpURLConnection connection = client.open(buildUrl(request));
        try {
            connection.setRequestMethod("GET");
            if (request.headers != null) {
                for (Map.Entry<String, List<String>> header : request.headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            if (request.userAgent != null) {
                connection.setRequestProperty("User-Agent", request.userAgent);
            }
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + request.url);
            }
            long total = connection.getContentLengthLong();
            File dir = new File(request.dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File part = new File(dir, request.fileName + ".part");
            long downloaded = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    progress(request, mainHandler, downloaded, total);
                }
            }
            File target = new File(dir, request.fileName);
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void progress(DownloadRequest request, Handler mainHandler, long downloaded, long total) {
        if (request.progressListener != null) {
            mainHandler.post(() -> request.progressListener.d(downloaded, total));
        }
    }

    /** Fills {name} path parameters and appends the query parameters. */
    private static String buildUrl(DownloadRequest request) {
        String url = request.url;
        if (request.pathParameters != null) {
            for (Map.Entry<String, String> p : request.pathParameters.entrySet()) {
                url = url.replace("{" + p.getKey() + "}", String.valueOf(p.getValue()));
            }
        }
        if (request.queryParameters != null && !request.queryParameters.isEmpty()) {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> q : request.queryParameters.entrySet()) {
                query.append(query.length() == 0 ? "" : "&")
                        .append(URLEncoder.encode(q.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(String.valueOf(q.getValue()), StandardCharsets.UTF_8));
            }
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return url;
    }
}
