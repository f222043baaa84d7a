package storage;

import android.content.SharedPreferences;

/**
 * The settings, as B4.a_2 gives them.
 */
public class Prefs {

    public static SharedPreferences getPreferences() {
        return B4.a_2.i();
    }
}
