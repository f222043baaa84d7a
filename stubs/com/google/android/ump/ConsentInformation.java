// Stand-in for the User Messaging Platform's ConsentInformation and its update listeners.
package com.google.android.ump;

import android.app.Activity;

import consentparams.RequestParameters;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, RequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    boolean canRequestAds();

    B2.f_2 getPrivacyOptionsRequirementStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(B2.h formError);
    }
}
