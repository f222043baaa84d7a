// Stand-in for the User Messaging Platform's ConsentInformation implementation (zzj): every update finds consent not required.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import consentparams.RequestParameters;

public class zzj implements ConsentInformation {
    private static final String PREFS = "consent_information";
    private static final String KEY_STATUS = "consent_status";
    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_NOT_REQUIRED = 1;

    /** The status is kept in the app's preferences, as consent outlives a screen. */
    private final SharedPreferences prefs;

    public zzj(Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, RequestParameters params,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        prefs.edit().putInt(KEY_STATUS, STATUS_NOT_REQUIRED).commit();
        if (successListener != null) {
            new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
        }
    }

    @Override
    public boolean canRequestAds() {
        return prefs.getInt(KEY_STATUS, STATUS_UNKNOWN) != STATUS_UNKNOWN;
    }

    @Override
    public B2.f_2 getPrivacyOptionsRequirementStatus() {
        return prefs.getInt(KEY_STATUS, STATUS_UNKNOWN) == STATUS_UNKNOWN ? B2.f_2.UNKNOWN : B2.f_2.NOT_REQUIRED;
    }
}
