/*
 * Credits the amount of an earned rewarded-ad reward and updates the main screen.
 */
package rewards;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import credits.CreditStore;

/**
 * Adds a rewarded ad's amount to the credits and refreshes the main screen's label and button.
 */
public class RewardHandler implements OnUserEarnedRewardListener {

    public final MainActivity activity;
    public final int kind;

    public RewardHandler(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The balance is read from the same "prefs" file and "vpn_credits" key that CreditStore
        // writes, with 0 as the default. For example, 3 credits plus a reward of 5 stores 8.
        int credits = activity.getSharedPreferences("prefs", 0).getInt("vpn_credits", 0);
        CreditStore.setCredits(credits + rewardItem.getAmount(), activity);
        // The refresh comes after the store; apply has already updated the in-memory preferences,
        // so the screen reads the new balance.
        activity.updateCreditsLabel();
        activity.updateConnectButton();
    }
}
