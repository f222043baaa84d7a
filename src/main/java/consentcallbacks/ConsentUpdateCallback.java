package consentcallbacks;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.callbacks.ConsentUpdateListener;
import app.callbacks.MainActivityPermissionCallback;

/**
 * Once the consent information is up to date, shows the consent form if one is required; its
 * dismissal reaches the permission callback.
 */
public class ConsentUpdateCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    public final int kind;
    public final MainActivity activity;
    public final MainActivityPermissionCallback callback;

    public ConsentUpdateCallback(int kind, MainActivity activity, MainActivityPermissionCallback callback) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentUpdateListener(callback));
    }
}
