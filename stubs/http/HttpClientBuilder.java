// Stand-in for OkHttp's OkHttpClient.Builder (http.HttpClientBuilder): timeouts in milliseconds, copied from a client.
package http;

public class HttpClientBuilder {
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;

    public HttpClientBuilder(HttpClient client) {
        connectTimeout = client.connectTimeout;
        readTimeout = client.readTimeout;
    }
}
