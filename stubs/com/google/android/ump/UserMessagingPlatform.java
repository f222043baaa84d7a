// Stand-in for the User Messaging Platform's entry point: consent information whose every update finds consent not required, and a consent form that is never needed.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import consentparams.RequestParameters;

public final class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new StandInConsentInformation();
    }

    /** No form is required, so the form is "dismissed" at once without an error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener dismissedListener) {
        new Handler(Looper.getMainLooper()).post(() -> dismissedListener.onConsentFormDismissed(null));
    }

    private static final class StandInConsentInformation implements ConsentInformation {
        /** Whether an update has run: until then the consent state is unknown and ads may not be requested. */
        private boolean updated;

        @Override
        public void requestConsentInfoUpdate(Activity activity, RequestParameters params,
                OnConsentInfoUpdateSuccessListener successListener,
                OnConsentInfoUpdateFailureListener failureListener) {
            updated = true;
            new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean canRequestAds() {
            return updated;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return updated ? PrivacyOptionsRequirementStatus.NOT_REQUIRED : PrivacyOptionsRequirementStatus.UNKNOWN;
        }
    }
}
