/*
 * Shows an interstitial on the watch-ads screen as soon as it loads. On failure, it logs the error
 * and shows a toast with the error's domain, code and message.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

public final class WatchAdsInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final WatchAdsActivity activity;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("Ads", loadAdError.getMessage());
        WatchAdsActivity act = this.activity;
        String msg = String.format(
            "domain: %s, code: %d, message: %s",
            loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()
        );
        // The toast puts a fixed prefix before the formatted details, so the user sees the SDK's
        // raw error text.
        Toast.makeText(act, "onAdFailedToLoad() with error: " + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        WatchAdsActivity act = this.activity;
        if (interstitialAd != null) {
            // The ad is shown straight from the load callback, with no user action in between.
            interstitialAd.show(act);
        } else {
            Toast.makeText(act, "Interstitial did not load", Toast.LENGTH_SHORT).show();
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenCallbackHandler(this, 2));
    }

    public WatchAdsInterstitialLoadCallback(WatchAdsActivity watchAdsActivity) {
        this.activity = watchAdsActivity;
    }
}
