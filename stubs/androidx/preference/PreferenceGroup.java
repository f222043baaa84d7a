// Stand-in for AndroidX Preference's PreferenceGroup: a preference that holds others (the screen and its categories).
package androidx.preference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prefs.PreferenceController;
import prefs.PreferenceListAdapter;

public class PreferenceGroup extends Preference {
    // the children, in order
    public final List<Preference> Y = new ArrayList<>();
    // ids of children removed lately, by key
    public final Map<String, Long> W = new HashMap<>();
    // runs d0
    public final Handler X = new Handler(Looper.getMainLooper());
    // clears W
    public final Runnable d0 = W::clear;
    // true while the group is shown in a list
    public boolean b0;

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The preference with this key in this group or below, or null.
    public Preference findPreference(String key) {
        for (Preference child : Y) {
            if (key.equals(child.u)) {
                return child;
            }
            if (child instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) child).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void l(PreferenceController controller) {
        super.l(controller);
        for (Preference child : Y) {
            child.l(controller);
        }
    }

    @Override
    public void onAttached(PreferenceListAdapter adapter) {
        super.onAttached(adapter);
        b0 = true;
        for (Preference child : Y) {
            child.onAttached(adapter);
        }
    }

    @Override
    public void o() {
        super.o();
        b0 = false;
        for (Preference child : Y) {
            child.o();
        }
    }
}
