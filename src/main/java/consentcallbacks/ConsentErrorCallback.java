/*
 * Forwards a failed consent information update to
 * MainActivityPermissionCallback.onConsentStatusChanged.
 */
package consentcallbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.callbacks.MainActivityPermissionCallback;

/**
 * Hands a failed consent update's error to the permission callback.
 */
public class ConsentErrorCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final MainActivityPermissionCallback callback;
    public final int kind;

    public ConsentErrorCallback(MainActivityPermissionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // The FormError describing the failure is passed on unchanged.
        callback.onConsentStatusChanged(formError);
    }
}
