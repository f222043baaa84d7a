/*
 * Forwards a consent form's dismissal, with its possibly null FormError, to
 * MainActivityPermissionCallback.onConsentStatusChanged, which logs any error and may start ad
 * initialization.
 */
package app.callbacks;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivityPermissionCallback callback;

    @Override
    public final void onConsentFormDismissed(FormError error) {
        this.callback.onConsentStatusChanged(error);
    }

    public ConsentUpdateListener(MainActivityPermissionCallback mainActivityPermissionCallback) {
        this.callback = mainActivityPermissionCallback;
    }
}
