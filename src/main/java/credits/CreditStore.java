/*
 * Writes the credit balance under "vpn_credits" in the private "prefs" file; apply saves it to
 * disk in the background.
 */
package credits;

import android.content.Context;

/**
 * Stores the VPN credit balance.
 */
public class CreditStore {

    public static void setCredits(int credits, Context context) {
        context.getSharedPreferences("prefs", 0).edit().putInt("vpn_credits", credits).apply();
    }
}
