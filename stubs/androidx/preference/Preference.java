// Stand-in for AndroidX Preference's Preference: one item of a settings screen, its value kept in the default shared preferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import prefs.PreferenceController;
import prefs.PreferenceListAdapter;

public class Preference {
    // key (android:key)
    public String mKey;
    // the group holding this preference
    public PreferenceGroup mParentGroup;
    // id, given when attached to a controller; the list's row id
    public long mId;
    // the shown list this preference reports its changes to, or null while it is not shown
    public PreferenceListAdapter mListener;

    public final Context context;
    public final CharSequence title;
    public final CharSequence summary;
    public final String defaultValue;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        mKey = attribute(attrs, "key");
        title = attribute(attrs, "title");
        summary = attribute(attrs, "summary");
        defaultValue = attribute(attrs, "defaultValue");
    }

    // Takes its id from the controller.
    public void onAttachedToHierarchy(PreferenceController controller) {
        mId = controller.nextId();
    }

    // Shown in the list from now on: changes are reported to adapter.
    public void onAttached(PreferenceListAdapter adapter) {
        mListener = adapter;
    }

    // No longer shown: changes are no longer reported.
    public void onDetached() {
        mListener = null;
    }

    // No preference here depends on another, so there is nothing to undo.
    public void onPrepareForRemoval() {
    }

    // The value as the list shows it.
    public CharSequence valueText() {
        return null;
    }

    // Has the shown list rebuilt its rows.
    public void notifyChanged() {
        if (mListener != null) {
            mListener.handler.post(mListener.syncRunnable);
        }
    }

    protected SharedPreferences preferences() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    // The text of the attribute with this name (any namespace), or null.
    protected static String attribute(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }
}
