package settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bribetor.catvpnfree.App;

/**
 * The app's default shared preferences, where the settings screen stores its values.
 */
public class Prefs {

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.context);
    }
}
