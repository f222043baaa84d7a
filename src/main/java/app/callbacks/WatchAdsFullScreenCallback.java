/*
 * Clears WatchAdsActivity's ad reference after a full-screen ad ends, because a shown ad object
 * cannot be shown again. Mode 0 tracks the rewarded ad and mode 1 the rewarded interstitial. After
 * dismissal, each mode calls its setup method. A failed show does the same, except that mode 0
 * only clears the reference.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

public final class WatchAdsFullScreenCallback extends FullScreenContentCallback {
    public final int mode;
    public final WatchAdsActivity activity;

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                WatchAdsActivity act0 = this.activity;
                act0.rewardedAd = null;
                act0.setupRewardButton();
                break;
            default:
                WatchAdsActivity act1 = this.activity;
                act1.rewardedInterstitialAd = null;
                act1.setupWatchButton();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 0:
                this.activity.rewardedAd = null;
                break;
            default:
                WatchAdsActivity act1 = this.activity;
                act1.rewardedInterstitialAd = null;
                act1.setupWatchButton();
                break;
        }
    }

    private void onClickedNoOp() {
    }

    private void onImpressionNoOp() {
    }

    /**
     * Nothing changes when the ad appears, since state is reset only when the ad ends.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
    }

    public WatchAdsFullScreenCallback(WatchAdsActivity watchAdsActivity, int mode) {
        this.mode = mode;
        this.activity = watchAdsActivity;
    }
}
