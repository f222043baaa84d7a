// Stand-in for the downloader's progress listener.
package downloader;

public interface DownloadProgressListener {
    /** total is the Content-Length, or -1 when the server gives none. */
    void onProgress(long downloaded, long total);
}
