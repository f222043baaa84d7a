/*
 * Reacts to a full-screen ad closing or failing to show, dispatching on kind: 0 treats owner as
 * MainActivity, 1 as VPNInfoActivity, any other value as WatchAdsInterstitialLoadCallback. On
 * dismissal, kinds 0 and 1 clear the owner's rewardedAd and request a new one; on a show failure
 * they only clear it. Owner is cast without a check, so kind must match the owner's real type or a
 * ClassCastException follows.
 */
package app.callbacks;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;

public final class FullScreenCallbackHandler extends FullScreenContentCallback {
    public final int kind;
    public final Object owner;

    public FullScreenCallbackHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Nulls the used ad before asking the owner to load the next one.
     */
    private void clearAdRef() {
        MainActivity mainActivity = (MainActivity) owner;
        mainActivity.rewardedAd = null;
        mainActivity.loadRewardedAd();
    }

    private void clearAdState() {
        VPNInfoActivity vpnInfoActivity = (VPNInfoActivity) owner;
        vpnInfoActivity.rewardedAd = null;
        vpnInfoActivity.loadRewardedAd();
    }

    private void notifyAdClosed() {
        ((WatchAdsInterstitialLoadCallback) owner).activity.getClass();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        switch (kind) {
            case 0:
                clearAdRef();
                break;
            case 1:
                clearAdState();
                break;
            default:
                notifyAdClosed();
                break;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            case 0:
                ((MainActivity) owner).rewardedAd = null;
                break;
            case 1:
                ((VPNInfoActivity) owner).rewardedAd = null;
                break;
            default:
                notifyAdClosed();
                break;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
