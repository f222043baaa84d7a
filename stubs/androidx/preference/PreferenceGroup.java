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
    /** The children, in order. */
    public final List<Preference> Y = new ArrayList<>();
    /** Ids of children removed lately, by key, so a child added back keeps its row id. */
    public final Map<String, Long> W = new HashMap<>();
    /** Handler that runs d0. */
    public final Handler X = new Handler(Looper.getMainLooper());
    /** Clears the id cache W. */
    public final Runnable d0 = () -> {
        synchronized (this) {
            W.clear();
        }
    };
    /** True while the group is shown in a list. */
    public boolean b0;

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a child at the end; it reuses the id cached for its key and joins the group's hierarchy. */
    public void add(Preference child) {
        synchronized (this) {
            Long id = child.u == null ? null : W.remove(child.u);
            if (id != null) {
                child.m = id;
            }
            child.R = this;
            Y.add(child);
        }
        if (controller != null) {
            child.l(controller);
        }
        if (b0) {
            child.onAttached(P);
        }
    }

    /** The preference with this key in this group or below, or null. */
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

    @Override
    public void B() {
        super.B();
        for (Preference child : Y) {
            child.B();
        }
    }

    /** A group has no stored value of its own. */
    @Override
    protected void putDefault(android.content.SharedPreferences.Editor editor) {
    }
}
