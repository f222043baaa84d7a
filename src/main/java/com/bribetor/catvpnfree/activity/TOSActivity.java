/*
 * Displays a terms page bundled in the app's assets in a WebView with JavaScript off, beneath a
 * banner ad and a toolbar whose Up arrow finishes the activity. The banner is initialized and
 * loaded in onCreate, then paused, resumed and destroyed along with the activity.
 */
package com.bribetor.catvpnfree.activity;

import android.content.Intent;
import android.net.Uri;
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
import app.callbacks.LongClickHandler;

public class TOSActivity extends AppCompatActivity {

    public AdView adView;
    public final String pageName = "tos.html";
    public static final int initialValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tos);

        MobileAds.initialize(this, new InitializationHandler(2));

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.wv_page_content);

        //Configuring WebView
        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl("file:///android_asset/" + pageName);
        // Setting a long-click listener marks the view long-clickable again, so
        // setLongClickable(false) has to come after it to stay in effect.
        webView.setOnLongClickListener(new LongClickHandler());
        webView.setLongClickable(false);

        Intent mIntent = getIntent();
        String intentAction = mIntent.getAction();
        Uri data = mIntent.getData();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // The banner is paused before the activity pauses and resumed only after it resumes; the
        // null checks skip both when adView was never set.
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
