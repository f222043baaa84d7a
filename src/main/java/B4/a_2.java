package B4;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bribetor.catvpnfree.App;

/**
 * The app's default shared preferences, where the settings screen stores its values.
 */
public class a_2 {

    public static SharedPreferences i() {
        return PreferenceManager.getDefaultSharedPreferences(App.context);
    }
}
