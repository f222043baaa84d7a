/*
 * Serves two unrelated callbacks through one class: download progress for LoaderActivity and
 * earned rewards for WatchAdsActivity. Progress is turned into a percentage and posted as stage 1
 * to the loader's handler, which LoaderHandlerCallback draws. A reward adds its amount to the
 * stored credit balance and refreshes the visible counter.
 */
package app.callbacks;

import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.LoaderActivity;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

import credits.CreditStore;

import downloader.DownloadProgressListener;

/**
 * onProgress() treats rewardTarget as a LoaderActivity and onUserEarnedReward as a
 * WatchAdsActivity. A target of the other type throws ClassCastException.
 */
public final class RewardEarnedListener implements DownloadProgressListener, OnUserEarnedRewardListener {
    public final AppCompatActivity rewardTarget;

    @Override
    public final void onProgress(long downloaded, long total) {
        LoaderActivity loader = (LoaderActivity) this.rewardTarget;
        // Assume a fixed size when the total length is unknown.
        if (total <= 0) {
            // For example, 600000 bytes downloaded with an unknown total gives 100 * 600000 /
            // 1200000 = 50 percent.
            total = 1200000;
        }
        try {
            // Multiplying before dividing keeps integer precision. The long result is narrowed to
            // int and passes 100 once downloaded exceeds the assumed size.
            int pct = (int) (100 * downloaded / total);
            loader.progress = pct;
            Message msg = new Message();
            msg.arg1 = 1;
            msg.arg2 = loader.progress;
            loader.handler.sendMessage(msg);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int rewardAmount = rewardItem.getAmount();
        int total = WatchAdsActivity.NO_CREDITS;

        WatchAdsActivity act = (WatchAdsActivity) this.rewardTarget;

        int newBalance = act.getVpnCredits() + rewardAmount;
        CreditStore.setCredits(newBalance, act);

        String msg = rewardAmount + " credit added to your balance!";
        Toast.makeText(act, msg, Toast.LENGTH_LONG).show();

        TextView creditDisplay = act.findViewById(R.id.rewardCounter);
        creditDisplay.setVisibility(View.VISIBLE);
        String creditText = "VPN Credits: " + String.valueOf(act.getVpnCredits());
        creditDisplay.setText(creditText);
    }

    public RewardEarnedListener(AppCompatActivity activity) {
        this.rewardTarget = activity;
    }
}
