/*
 * Runs a ten-second wait on the watch-ads screen while updating a countdown label. When the wait
 * ends, it reveals the watch and exit buttons and has the activity set up its reward and watch
 * buttons.
 */
package app.callbacks;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

public final class WatchAdsCountdownTimer extends CountDownTimer {
    public final WatchAdsActivity activity;
    public final TextView timerText;

    @Override
    public final void onFinish() {
        WatchAdsActivity act = this.activity;
        String readyText = act.getString(R.string.vpn_ready);
        this.timerText.setText(readyText);

        Button btnWatch = act.findViewById(R.id.btn_watch);
        btnWatch.setVisibility(View.VISIBLE);
        btnWatch.setOnClickListener(new WatchAdsClickHandler(act, btnWatch, 2));

        act.setupRewardButton();
        act.setupWatchButton();

        Button btnExit = act.findViewById(R.id.btn_exit);
        btnExit.setVisibility(View.VISIBLE);
        btnExit.setOnClickListener(new WatchAdsClickHandler(act, btnExit, 3));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        String label = activity.getString(R.string.please_wait);
        // Adding 1 rounds the seconds up. For example, 9950 ms left shows 10 and 949 ms shows 1,
        // so the label never reads 0 before onFinish.
        String remaining = label + (millisUntilFinished / 1000 + 1);
        timerText.setText(remaining);
    }

    public WatchAdsCountdownTimer(WatchAdsActivity watchAdsActivity, TextView textView) {
        // The timer runs ten seconds in total and ticks every 50 ms, so the label is refreshed
        // many times per second.
        super(10000L, 50L);
        this.activity = watchAdsActivity;
        this.timerText = textView;
    }
}
