// Stand-in for OkHttp's OkHttpClient (http.HttpClient): timeouts, and opens java.net.HttpURLConnection requests.
package http;

import httputil.HttpUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class HttpClient {
    /** Timeouts in milliseconds. */
    public final int connectTimeout;
    public final int readTimeout;

    public HttpClient() {
        connectTimeout = HttpUtil.timeoutMillis(TimeUnit.SECONDS);
        readTimeout = HttpUtil.timeoutMillis(TimeUnit.SECONDS);
    }

    public HttpClient(HttpClientBuilder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }

    /**
     * Opens a connection to url with this client's timeouts. When the system property
     * http.redirect is set (e.g. http://127.0.0.1:8080), the request goes there with url's path and query.
     */
    public HttpURLConnection open(String url) throws IOException {
        String redirect = System.getProperty("http.redirect");
        if (redirect != null) {
            url = redirect + new URL(url).getFile();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        return connection;
    }
}
