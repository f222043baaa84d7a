// Stand-in for the downloader's completion listener (downloader.DownloadListener).
package downloader;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(Exception error);
}
