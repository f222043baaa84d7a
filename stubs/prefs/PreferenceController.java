// Stand-in for AndroidX Preference's PreferenceManager: the screen's store (the default shared preferences), ids and dialog routing.
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

public class PreferenceController {
    /** While true, edits collect in editor instead of being applied. */
    public boolean noCommit;
    /** The editor that collects edits while noCommit is true. */
    public SharedPreferences.Editor editor;
    /** The root of the shown screen. */
    public PreferenceScreen preferenceScreen;

    private final Context context;
    private SharedPreferences sharedPreferences;
    private long lastId;
    /** The fragment that shows dialogs for the screen's preferences. */
    private PreferenceFragmentBase dialogHost;

    public PreferenceController(Context context) {
        this.context = context;
    }

    /** The default shared preferences (package name + "_preferences"). */
    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        }
        return sharedPreferences;
    }

    /** An editor: the collecting one while noCommit is true, else a fresh one. */
    public SharedPreferences.Editor edit() {
        if (!noCommit) {
            return getSharedPreferences().edit();
        }
        if (editor == null) {
            editor = getSharedPreferences().edit();
        }
        return editor;
    }

    /** Applies an editor from edit(), unless edits are being collected. */
    public void save(SharedPreferences.Editor editor) {
        if (!noCommit) {
            editor.apply();
        }
    }

    public long nextId() {
        return ++lastId;
    }

    public void setDialogHost(PreferenceFragmentBase fragment) {
        dialogHost = fragment;
    }

    /** Asks the host fragment to show the preference's dialog. */
    public void showDialog(Preference preference) {
        if (dialogHost != null) {
            dialogHost.onDisplayPreferenceDialog(preference);
        }
    }
}
