/*
 * Shows a web-based speed test in a WebView, under a banner ad and a toolbar whose Up arrow closes
 * the screen. onCreate initializes the Mobile Ads SDK, loads the banner, installs the toolbar,
 * then configures the WebView and loads the address from the speed_test_url string resource. The
 * other lifecycle methods pass pause, resume and destroy on to the banner held in adView.
 */
package com.bribetor.catvpnfree.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.bribetor.catvpnfree.R;

import app.callbacks.InitializationHandler;
import app.callbacks.WebViewUrlClient;

public class SpeedTestActivity extends AppCompatActivity {
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedtest);

        // Init Mobile Ads SDK (sama seperti TOSActivity)
        MobileAds.initialize(this, new InitializationHandler(1));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.wv_test_data);

        webView.getSettings().setJavaScriptEnabled(true);
        // Replaces the WebView default with a fixed desktop-class browser user agent string, so
        // the site answers as it would to that browser.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.98 Safari/537.36");

        // Together with overview mode, the page is laid out at its own viewport width and then
        // scaled out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.loadUrl(getString(R.string.speed_test_url));
        webView.setWebViewClient(new WebViewUrlClient(0));
        webView.setHorizontalScrollBarEnabled(false);
        webView.requestFocus();
    }

    @Override
    public final void onDestroy() {
        // Destroying the banner releases its ad resources; the null check skips this when onCreate
        // never assigned adView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's Up arrow just finishes this activity, returning to whatever screen is
            // below it on the back stack.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
