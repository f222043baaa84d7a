// Stand-in for a networking library's download request (download.DownloadRequest): what DownloadQueue fetches.
package download;

import downloader.DownloadListener;
import downloader.DownloadProgressListener;
import http.HttpClient;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadRequest {
    /** Header name -> values; each value is sent. */
    public Map<String, List<String>> headers;
    /**
     * The stub DownloadQueue reads only url, headers, dirPath, fileName, client and the listeners;
     * the library also sends query parameters and user agent.
     */
    public Map<String, String> queryParameters;
    public Map<String, String> pathParameters;
    public Map<String, String> bodyParameters;
    public Map<String, String> formParameters;
    public Map<String, String> multipartParameters;
    public Map<String, File> multipartFiles;
    public Object cacheControl;
    public int requestType;
    public int method;
    public int priority;
    public String url;
    public String dirPath;
    public String fileName;
    public HttpClient client;
    public String userAgent;
    public DownloadProgressListener progressListener;
    public DownloadListener downloadListener;
}
