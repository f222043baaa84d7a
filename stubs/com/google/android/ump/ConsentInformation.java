// Stand-in for the User Messaging Platform's ConsentInformation, its update listeners and PrivacyOptionsRequirementStatus.
package com.google.android.ump;

import android.app.Activity;

import consentparams.RequestParameters;

/**
 * Only three of the library interface's methods are declared; getConsentStatus and reset, among
 * others, are absent.
 */
public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, RequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    enum PrivacyOptionsRequirementStatus {
        REQUIRED,
        NOT_REQUIRED,
        UNKNOWN
    }
}
