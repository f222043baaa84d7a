package rewards;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import credits.CreditStore;

/**
 * Adds a rewarded ad's amount to the credits and refreshes the VPN screen's label and connect
 * button.
 */
public class VpnRewardHandler implements OnUserEarnedRewardListener {

    public final VPNInfoActivity activity;

    public VpnRewardHandler(Object activity) {
        this.activity = (VPNInfoActivity) activity;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        CreditStore.setCredits(activity.getCredits() + rewardItem.getAmount(), activity);
        activity.updateCreditsLabel();
        activity.updateCreditsButton();
    }
}
