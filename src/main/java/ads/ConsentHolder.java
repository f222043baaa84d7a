/*
 * Wraps the User Messaging Platform consent information obtained for a context, with a static
 * field for keeping one shared holder.
 */
package ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the app's consent information, created once.
 */
public class ConsentHolder {

    public static ConsentHolder instance;

    public final ConsentInformation consentInformation;

    public ConsentHolder(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }
}
