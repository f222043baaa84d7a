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
    public final List<Preference> mPreferences = new ArrayList<>();
    // ids of children removed lately, by key
    public final Map<String, Long> mIdRecycleCache = new HashMap<>();
    // runs mClearRecycleCacheRunnable
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    // clears mIdRecycleCache
    public final Runnable mClearRecycleCacheRunnable = mIdRecycleCache::clear;
    // true while the group is shown in a list
    public boolean mAttachedToHierarchy;

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The preference with this key in this group or below, or null.
    public Preference findPreference(String key) {
        for (Preference child : mPreferences) {
            if (key.equals(child.mKey)) {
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
    public void onAttachedToHierarchy(PreferenceController controller) {
        super.onAttachedToHierarchy(controller);
        for (Preference child : mPreferences) {
            child.onAttachedToHierarchy(controller);
        }
    }

    @Override
    public void onAttached(PreferenceListAdapter adapter) {
        super.onAttached(adapter);
        mAttachedToHierarchy = true;
        for (Preference child : mPreferences) {
            child.onAttached(adapter);
        }
    }

    @Override
    public void onDetached() {
        super.onDetached();
        mAttachedToHierarchy = false;
        for (Preference child : mPreferences) {
            child.onDetached();
        }
    }
}
