/*
 * Starts ads for MainActivity in two steps. Mode 1 runs on a worker thread, initializes the Mobile
 * Ads SDK and posts mode 0 to the UI thread. Mode 0 loads a rewarded ad only if the
 * consentRequested flag has been set.
 */
package app.callbacks;

import com.google.android.gms.ads.MobileAds;
import com.bribetor.catvpnfree.activity.MainActivity;

public final class MainActivityRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivity act = this.activity;
        switch (this.mode) {
            case 0:
                if (act.consentRequested.get()) {
                    act.loadRewardedAd();
                    return;
                }
                return;
            default:
                MobileAds.initialize(act, new AdsInitializationListener());
                act.runOnUiThread(new MainActivityRunnable(act, 0));
                return;
        }
    }

    public MainActivityRunnable(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }
}
