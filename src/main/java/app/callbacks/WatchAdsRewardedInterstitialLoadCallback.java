/*
 * Stores a rewarded interstitial once it loads and shows it at once. WatchAdsFullScreenCallback
 * mode 1 clears it afterwards, and RewardEarnedListener credits the reward. A load failure only
 * clears the reference.
 */
package app.callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

public final class WatchAdsRewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final WatchAdsActivity activity;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        WatchAdsActivity act = this.activity;
        act.rewardedInterstitialAd = null;
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        WatchAdsActivity act = this.activity;
        act.rewardedInterstitialAd = rewardedInterstitialAd;
        // The callback is attached before show(), so both dismissal and a failed show reach it.
        rewardedInterstitialAd.setFullScreenContentCallback(new WatchAdsFullScreenCallback(act, 1));
        act.rewardedInterstitialAd.show(act, new RewardEarnedListener(act));
    }

    public WatchAdsRewardedInterstitialLoadCallback(WatchAdsActivity watchAdsActivity) {
        this.activity = watchAdsActivity;
    }
}
