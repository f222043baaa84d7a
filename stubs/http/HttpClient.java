// Stand-in for OkHttp's OkHttpClient (http.HttpClient): timeouts, and opens java.net.HttpURLConnection requests.
package http;

import httputil.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    /** Timeouts in milliseconds. */
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;

    public HttpClient() {
        connectTimeout = HttpUtil.timeoutMillis(TimeUnit.SECONDS);
        readTimeout = HttpUtil.timeoutMillis(TimeUnit.SECONDS);
        writeTimeout = HttpUtil.timeoutMillis(TimeUnit.SECONDS);
    }

    public HttpClient(HttpClientBuilder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
    }

    /**
     * Opens a connection to url with this client's timeouts. When the system property
     * http.redirect is set (e.g. http://127.0.0.1:8080), its scheme, host and port replace the
     * url's; the path and query are kept.
     */
    public HttpURLConnection open(String url) throws IOException {
        String target = url;
        String redirect = System.getProperty("http.redirect");
        if (redirect != null && !redirect.isEmpty()) {
            try {
                URI uri = new URI(url);
                String base = redirect.endsWith("/") ? redirect.substring(0, redirect.length() - 1) : redirect;
                String path = uri.getRawPath() == null ? "" : uri.getRawPath();
                target = base + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            } catch (URISyntaxException e) {
                throw new IOException("bad url " + url, e);
            }
        }
        URLConnection connection = new URL(target).openConnection();
        if (!(connection instanceof HttpURLConnection)) {
            throw new IOException("not an http url: " + target);
        }
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        return (HttpURLConnection) connection;
    }
}
