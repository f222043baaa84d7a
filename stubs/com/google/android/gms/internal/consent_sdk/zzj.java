// Stand-in for the User Messaging Platform's internal ConsentInformation implementation: every update finds consent not required.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import consentparams.RequestParameters;

public class zzj implements ConsentInformation {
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
