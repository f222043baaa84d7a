/*
 * Lets the user earn VPN credits by watching ads. onCreate shows only a continue button, which is
 * wired to WatchAdsClickHandler with the number 0. initViews is public and none of this class's
 * own methods call it. It loads two banner ads, shows the credit count stored in the "prefs"
 * preferences, and wires the daily, weekly, watch and reward buttons. rewardedInterstitialAd and
 * rewardedAd are public and never assigned here. startCountdown keeps one WatchAdsCountdownTimer
 * writing to the countdown text by cancelling the previous timer.
 */
package com.bribetor.catvpnfree.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.bribetor.catvpnfree.R;

import app.callbacks.InitializationHandler;
import app.callbacks.RewardButtonClickHandler;
import app.callbacks.WatchAdsClickHandler;
import app.callbacks.WatchAdsCountdownTimer;

public class WatchAdsActivity extends AppCompatActivity {
    /**
     * 0 is the value read when no credits are stored. It is also the value that selects the "VPN
     * Credits: 0" text.
     */
    public static final int NO_CREDITS = 0;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardedAd rewardedAd;
    public WatchAdsCountdownTimer countdownTimer;
    public AdView bottomAdView;
    public AdView topAdView;

    public final int getVpnCredits() {
        // Mode 0 is MODE_PRIVATE. getInt already returns an int, so the String round trip gives
        // the same number back: a stored 5 gives "5" and then 5, and a missing key gives 0.
        return Integer.parseInt(String.valueOf(getSharedPreferences("prefs", 0).getInt("vpn_credits", NO_CREDITS)));
    }

    public final void startCountdown() {
        // The old timer is cancelled before it is replaced, so two timers never write to
        // countdownText at the same time.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        TextView countdownText = findViewById(R.id.countdown_text);
        countdownTimer = new WatchAdsCountdownTimer(this, countdownText);
        countdownTimer.start();
    }

    public final void setupRewardButton() {
        Button rewardAdsButton = findViewById(R.id.rewardButton);
        rewardAdsButton.setVisibility(View.VISIBLE);
        rewardAdsButton.setOnClickListener(new RewardButtonClickHandler(this, 1));
    }

    public final void setupWatchButton() {
        Button watchAdsButton = findViewById(R.id.watchBtn);
        watchAdsButton.setVisibility(View.VISIBLE);
        watchAdsButton.setOnClickListener(new WatchAdsClickHandler(this, watchAdsButton, 1));
    }

    public final void initViews() {
        topAdView = findViewById(R.id.adViewTop);
        AdRequest adRequest = new AdRequest.Builder().build();
        topAdView.loadAd(adRequest);
        bottomAdView = findViewById(R.id.adViewBottom);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        bottomAdView.loadAd(adRequest2);
        // getVpnCredits is read twice here. A stored 7 gives "VPN Credits: 7", and 0 gives the
        // same text either way.
        String creditsText = getVpnCredits() != NO_CREDITS
                ? "VPN Credits: " + getVpnCredits()
                : "VPN Credits: 0";
        TextView vpnCreditsText = findViewById(R.id.vpn_credits_text);
        vpnCreditsText.setVisibility(View.VISIBLE);
        vpnCreditsText.setText(creditsText);
        Button dailyButton = findViewById(R.id.dailyBtn);
        dailyButton.setVisibility(View.VISIBLE);
        // Every WatchAdsClickHandler gets its own number: 0 for continue, 1 for watch, 2 for daily
        // and 3 for weekly.
        dailyButton.setOnClickListener(new WatchAdsClickHandler(this, dailyButton, 2));
        Button weeklyButton = findViewById(R.id.weeklyBtn);
        weeklyButton.setVisibility(View.VISIBLE);
        weeklyButton.setOnClickListener(new WatchAdsClickHandler(this, weeklyButton, 3));
        setupWatchButton();
        setupRewardButton();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_ads);
        MobileAds.initialize(this, new InitializationHandler(6));
        Toolbar toolbar = findViewById(R.id.toolbaractivity_disclosure);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        Button continueButton = findViewById(R.id.continueBtn);
        continueButton.setVisibility(View.VISIBLE);
        continueButton.setOnClickListener(new WatchAdsClickHandler(this, continueButton, 0));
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
    public final void onResume() {
        super.onResume();
        // Both banner fields stay null until initViews runs, so these lifecycle calls skip them
        // before then.
        if (topAdView != null) {
            topAdView.resume();
        }
        if (bottomAdView != null) {
            bottomAdView.resume();
        }
    }

    @Override
    public final void onPause() {
        // The banners are paused before super.onPause, and destroyed before super.onDestroy below,
        // while the activity is still valid.
        if (topAdView != null) {
            topAdView.pause();
        }
        if (bottomAdView != null) {
            bottomAdView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        super.onDestroy();
    }
}
