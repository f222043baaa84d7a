/*
 * Serves two MainActivity results. The notification-permission answer gets a toast. The
 * consent-form outcome logs any form error, starts ad initialization once consent allows ads, and
 * rebuilds the options menu when privacy options are required.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.bribetor.catvpnfree.activity.MainActivity;

public final class MainActivityPermissionCallback implements ActivityResultCallback {
    public final MainActivity activity;

    @Override
    public void onActivityResult(Object granted) {
        // The result object is cast to Boolean and unboxed, so a null or non-Boolean result throws
        // here.
        boolean isGranted = (Boolean) granted;
        MainActivity act = this.activity;
        String msg;
        int duration;
        if (isGranted) {
            msg = "Notifications permission granted";
            duration = Toast.LENGTH_SHORT;
        } else {
            msg = "Warning: can't post notifications without permission!";
            duration = Toast.LENGTH_LONG;
        }
        Toast.makeText(act, msg, duration).show();
    }

    public void onConsentStatusChanged(FormError consentError) {
        MainActivity act = this.activity;

        if (consentError != null) {
            String tag = "MainActivity";
            String msg = consentError.getErrorCode() + ": " + consentError.getMessage();
            Log.w(tag, msg);
        }

        // getAndSet(true) flips the shared flag atomically, so only the first call that finds ads
        // allowed starts initialization. Because && short-circuits, the flag stays unset while
        // canRequestAds() is false, and a later call can still start it.
        boolean isFirst = act.consentManager.consentInformation.canRequestAds()
                && !act.consentRequested.getAndSet(true);

        if (isFirst) {
            new Thread(new MainActivityRunnable(act, 1)).start();
        }

        ConsentInformation.PrivacyOptionsRequirementStatus status =
                act.consentManager.consentInformation.getPrivacyOptionsRequirementStatus();
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            act.invalidateOptionsMenu();
        }
    }

    public MainActivityPermissionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
