// Stand-in for Google Mobile Ads' RewardedInterstitialAdLoadCallback (onAdLoaded takes Object, as the app's override does).
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

public class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(Object rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
