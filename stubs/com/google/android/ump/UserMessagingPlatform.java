// Stand-in for the User Messaging Platform's entry point: consent information, and a consent form that is never needed.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.consent_sdk.zzj;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new zzj();
    }

    /** No form is required, so the form is "dismissed" at once without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        new Handler(Looper.getMainLooper()).post(() -> dismissedListener.onConsentFormDismissed(null));
    }
}
