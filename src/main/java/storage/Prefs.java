package storage;

import android.content.SharedPreferences;

/**
 * The settings, as settings.Prefs gives them.
 */
public class Prefs {

    public static SharedPreferences getPreferences() {
        return settings.Prefs.getPrefs();
    }
}
