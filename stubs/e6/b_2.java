// Stand-in for the VPN engine's preferences helper (e6.b_2): the default shared preferences.
package e6;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class b_2 {
    public static SharedPreferences A(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
