/*
 * Handles button clicks for dialogs shown from MainActivity, with the action chosen by the mode
 * set at construction. Mode 0 opens a Play Store developer page through an ACTION_VIEW intent and
 * then cancels the dialog. Mode 1 opens WatchAdsActivity. Any other mode shows the activity's
 * rewarded ad if one is loaded.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

import rewards.RewardHandler;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity act = this.activity;
        switch (this.mode) {
            case 0:
                String marketUrl = "https://play.google.com/store/apps/dev?id=1234567890123456789";
                Uri uri = Uri.parse(marketUrl);
                String action = "android.intent.action.VIEW";
                Intent intent = new Intent(action, uri);
                try {
                    act.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // The chooser tells the user when no app can open the link, instead of throwing.
                    intent = Intent.createChooser(intent, null);
                    act.startActivity(intent);
                }
                dialog.cancel();
                break;
            case 1:
                Intent watchIntent = new Intent(act, WatchAdsActivity.class);
                act.startActivity(watchIntent);
                break;
            default:
                // MainButtonClickListener wires mode 2 to its neutral button, so that button lands
                // here. With no rewarded ad loaded yet, the click is dropped and not queued.
                if (act.rewardedAd != null) {
                    act.rewardedAd.setFullScreenContentCallback(
                        new FullScreenCallbackHandler(act, 0)
                    );
                    // The full-screen callback is set before show() so that dismissal and failure
                    // events reach it. RewardHandler mode 4 receives the earned reward.
                    act.rewardedAd.show(
                        act,
                        new RewardHandler(act, 4)
                    );
                    return;
                }
                return;
        }
    }

    public DialogClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }
}
