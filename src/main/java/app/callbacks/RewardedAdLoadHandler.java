/*
 * Receives rewarded-ad load results and stores them on the owning activity, with kind choosing the
 * owner's type: 0 for MainActivity, 1 for VPNInfoActivity, any other for WatchAdsActivity. For the
 * first two, success stores the ad and failure nulls it, and both outcomes clear the in-progress
 * flag. For WatchAdsActivity the ad is shown as soon as it loads, with WatchAdsFullScreenCallback
 * kind 0 and MultiPurposeHolder kind 8 as reward listener; a failure only nulls the field.
 */
package app.callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

import app.viewmodel.MultiPurposeHolder;

public final class RewardedAdLoadHandler extends RewardedAdLoadCallback {
    public final int kind;
    public final AppCompatActivity owner;

    public RewardedAdLoadHandler(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                mainActivity.rewardedAd = rewardedAd;
                // Cleared on both outcomes, so the flag marks only a request still pending.
                mainActivity.adLoadRequested = false;
                break;
            case 1:
                VPNInfoActivity vpnInfoActivity = (VPNInfoActivity) owner;
                vpnInfoActivity.rewardedAd = rewardedAd;
                vpnInfoActivity.isAdLoading = false;
                break;
            default:
                WatchAdsActivity watchAdsActivity = (WatchAdsActivity) owner;
                watchAdsActivity.rewardedAd = rewardedAd;
                // The callback is attached before show() so the dismissal and show events reach
                // it.
                watchAdsActivity.rewardedAd.setFullScreenContentCallback(
                        new WatchAdsFullScreenCallback(watchAdsActivity, 0));
                watchAdsActivity.rewardedAd.show(watchAdsActivity,
                        new MultiPurposeHolder(watchAdsActivity, 8));
                break;
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                mainActivity.rewardedAd = null;
                mainActivity.adLoadRequested = false;
                break;
            case 1:
                VPNInfoActivity vpnInfoActivity = (VPNInfoActivity) owner;
                vpnInfoActivity.rewardedAd = null;
                vpnInfoActivity.isAdLoading = false;
                break;
            default:
                WatchAdsActivity watchAdsActivity = (WatchAdsActivity) owner;
                watchAdsActivity.rewardedAd = null;
                break;
        }
    }
}
