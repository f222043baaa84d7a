/*
 * Click listener on VPNInfoActivity whose action depends on kind. Kind 0 shows the held rewarded
 * ad with VpnRewardHandler as reward listener and FullScreenCallbackHandler kind 1 to clear and
 * reload it afterward; any other kind opens ViewMyIpActivity. Both paths do nothing while no ad is
 * held or a load is in progress.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.ViewMyIpActivity;

import rewards.VpnRewardHandler;

public final class RewardedAdClickHandler implements View.OnClickListener {
    public final int kind;
    public final VPNInfoActivity activity;

    public RewardedAdClickHandler(VPNInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VPNInfoActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (activity.rewardedAd == null || activity.isAdLoading || activity.rewardedAd == null) {
                    return;
                }
                activity.rewardedAd.setFullScreenContentCallback(
                        new FullScreenCallbackHandler(activity, 1));
                activity.rewardedAd.show(activity, new VpnRewardHandler(activity));
                return;
            default:
                if (activity.rewardedAd == null || activity.isAdLoading) {
                    return;
                }
                // No ad is shown on this path; the ad state only gates whether the screen opens.
                activity.startActivity(new Intent(activity, ViewMyIpActivity.class));
                return;
        }
    }
}
