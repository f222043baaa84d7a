package ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the app's consent information, created once.
 */
public class ActivityWrapper {

    public static ActivityWrapper instance;

    public final ConsentInformation consentInformation;

    public ActivityWrapper(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }
}
