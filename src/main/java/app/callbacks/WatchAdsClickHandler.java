/*
 * Click listener whose kind picks the host and target: kinds 0 to 3 expect a WatchAdsActivity host
 * and a Button target, any other kind a VPNInfoActivity host and a Dialog target. Kinds 1 and 3
 * request an ad, rewarded interstitial and interstitial respectively, then hide the button and
 * start the countdown while it loads; kind 2 rebuilds views and starts the countdown without a
 * request. The remaining kind closes the dialog and opens the activity's popup menu. Casts are
 * unchecked, so a mismatched kind throws ClassCastException.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.WatchAdsActivity;

public final class WatchAdsClickHandler implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;
    /**
     * Typed as KeyEvent.Callback because both Button and Dialog implement it, letting one field
     * carry either target.
     */
    public final KeyEvent.Callback view;

    public WatchAdsClickHandler(AppCompatActivity host, KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.host = host;
        this.view = view;
    }

    @Override
    public void onClick(View clickedView) {
        AppCompatActivity host = this.host;
        KeyEvent.Callback target = this.view;
        switch (kind) {
            case 0:
                // Kind 0 only rebuilds the views and hides the button, with no countdown.
                ((WatchAdsActivity) host).initViews();
                ((Button) target).setVisibility(View.INVISIBLE);
                break;
            case 1:
                WatchAdsActivity watchAdsActivity = (WatchAdsActivity) host;
                // A non-null ad means one is already held, so the click is ignored and no second
                // load starts.
                if (watchAdsActivity.rewardedInterstitialAd == null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    RewardedInterstitialAd.load(watchAdsActivity,
                            watchAdsActivity.getString(R.string.rewarded_interstitial_unit_id), adRequest,
                            new WatchAdsRewardedInterstitialLoadCallback(watchAdsActivity));
                    ((Button) target).setVisibility(View.INVISIBLE);
                    watchAdsActivity.startCountdown();
                    break;
                } else {
                    return;
                }
            case 2:
                WatchAdsActivity watchAdsActivity2 = (WatchAdsActivity) host;
                watchAdsActivity2.initViews();
                ((Button) target).setVisibility(View.INVISIBLE);
                watchAdsActivity2.startCountdown();
                break;
            case 3:
                WatchAdsActivity watchAdsActivity3 = (WatchAdsActivity) host;
                AdRequest adRequest2 = new AdRequest.Builder().build();
                // Unlike kind 1, this load runs every time, with no check for an ad already held.
                InterstitialAd.load(watchAdsActivity3,
                        watchAdsActivity3.getString(R.string.interstitial_unit_id), adRequest2,
                        new WatchAdsInterstitialLoadCallback(watchAdsActivity3));
                ((Button) target).setVisibility(View.INVISIBLE);
                watchAdsActivity3.startCountdown();
                break;
            default:
                Dialog dialog = (Dialog) target;
                VPNInfoActivity vpnInfoActivity = (VPNInfoActivity) host;
                // Exceptions from dismissing or opening the menu are printed and swallowed so the
                // click does not crash the activity.
                try {
                    dialog.dismiss();
                    vpnInfoActivity.showPopupMenu();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }
}
