/*
 * Handles MainActivity menu clicks by mode. Mode 0 shows the loaded rewarded ad, mode 1 opens the
 * server popup, and any other mode shares a text message with the app's store link through a
 * system chooser.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bribetor.catvpnfree.activity.MainActivity;

import rewards.RewardHandler;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity act = this.activity;
        switch (this.mode) {
            case 0:
                // The ad is shown only when one is loaded and adLoadRequested is false. Otherwise
                // the click is ignored.
                if (act.rewardedAd != null && !act.adLoadRequested && act.rewardedAd != null) {
                    act.rewardedAd.setFullScreenContentCallback(
                        new FullScreenCallbackHandler(act, 0)
                    );
                    act.rewardedAd.show(
                        act,
                        new RewardHandler(act, 4)
                    );
                    return;
                }
                return;
            case 1:
                try {
                    // Any exception raised while building the popup is printed and swallowed, so
                    // this click cannot crash the activity.
                    MainActivity.showServerPopup(act);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                Context ctx = act;
                String pkgName = ctx.getPackageName();
                String urlPrefix = "Hi! Get Cat VPN Free Android app today and keep your data connection safe! ";
                String urlSuffix = "https://play.google.com/store/apps/details?id=";
                // The link ends with the running package name from getPackageName(), so it points
                // at the store listing of whichever package is installed.
                String fullUrl = urlPrefix + urlSuffix + pkgName;
                String subject = "Share App";
                shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
                shareIntent.putExtra("android.intent.extra.TEXT", fullUrl);
                ctx.startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
        }
    }

    public MainMenuClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }
}
