// Stand-in for the downloader's progress listener (h1.a_2).
package h1;

public interface a_2 {
    /** total is the Content-Length, or -1 when the server gives none. */
    void d(long downloaded, long total);
}
