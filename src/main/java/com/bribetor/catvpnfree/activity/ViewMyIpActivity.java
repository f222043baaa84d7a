/*
 * Shows the page whose address is the hideme string resource, in a WebView with JavaScript on and
 * a WebViewUrlClient, below a toolbar with an up arrow and a banner ad. Pressing back first goes
 * back through the WebView's history and leaves the screen only when there is none. The banner ad
 * is resumed, paused and destroyed along with the activity.
 */
package com.bribetor.catvpnfree.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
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

public class ViewMyIpActivity extends AppCompatActivity {
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_my_ip);
        MobileAds.initialize(this, new InitializationHandler(5));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Toolbar toolbar = findViewById(R.id.toolbaractivity_disclosure);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is off by default in a WebView, so it is switched on here, before loadUrl.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(getString(R.string.hideme));
        webView.setWebViewClient(new WebViewUrlClient(1));
        webView.setHorizontalScrollBarEnabled(false);
        webView.requestFocus();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // The view is looked up again here because it is not kept in a field. canGoBack is true
        // only when the WebView has earlier pages in its history.
        WebView webView = findViewById(R.id.webView);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // adView is assigned only in onCreate from findViewById, so each lifecycle call checks it
        // for null first.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onPause() {
        // The ad is paused before super.onPause, while the activity is still in its resumed state.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // The ad is destroyed before super.onDestroy, so the activity is still valid while the ad
        // releases its resources.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
