// Stand-in for AndroidX Preference's PreferenceManager: the shown screen and the preferences' ids.
package prefs;

import android.content.SharedPreferences;

import androidx.preference.PreferenceScreen;

public class PreferenceController {
    // Set by the fragment while it inflates; the stand-ins write nothing then, so editor stays null.
    public boolean noCommit;
    public SharedPreferences.Editor editor;
    // the root of the shown screen
    public PreferenceScreen preferenceScreen;

    private long lastId;

    public long nextId() {
        return ++lastId;
    }
}
