/*
 * Keeps navigation inside the WebView: each URL is loaded into the same view and true is returned,
 * so the system does not open it elsewhere; kind does not change this.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebViewUrlClient extends WebViewClient {
    public final int kind;

    public WebViewUrlClient(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        switch (kind) {
            case 0:
                webView.loadUrl(url);
                return true;
            default:
                webView.loadUrl(url);
                return true;
        }
    }
}
