package app.callbacks;

import android.view.View;

import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The watch-ads screen's reward button: loads a rewarded ad, which RewardedAdLoadHandler shows
 * as soon as it has loaded.
 */
public final class RewardButtonClickHandler implements View.OnClickListener {

    public final WatchAdsActivity activity;
    public final int kind;

    public RewardButtonClickHandler(WatchAdsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        RewardedAd.load(activity, activity.getString(R.string.REWARD_UNIT_ID), new AdRequest.Builder().build(),
                new RewardedAdLoadHandler(activity, 2));
    }
}
