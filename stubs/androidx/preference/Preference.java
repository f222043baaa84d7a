// Stand-in for AndroidX Preference's Preference: one item of a settings screen, its value kept in the default shared preferences.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import prefs.PreferenceController;
import prefs.PreferenceListAdapter;

public class Preference {
    /** Key under which the value is stored (android:key). */
    public String u;
    /** The group holding this preference, or null. */
    public PreferenceGroup R;
    /** Id given when first attached to a controller; the list uses it as the stable row id. */
    public long m;
    /** The shown list this preference reports its changes to, or null while it is not shown. */
    public PreferenceListAdapter P;

    public final Context context;
    public CharSequence title;
    public CharSequence summary;
    /** android:defaultValue as text, or null. */
    public String defaultValue;
    public PreferenceController controller;

    public Preference(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            CharSequence key = text(context, attrs, "key");
            u = key == null ? null : key.toString();
            title = text(context, attrs, "title");
            summary = text(context, attrs, "summary");
            CharSequence value = text(context, attrs, "defaultValue");
            defaultValue = value == null ? null : value.toString();
        }
    }

    /** Attaches to the controller's hierarchy: takes an id and stores the default value when none is stored yet. */
    public void l(PreferenceController controller) {
        this.controller = controller;
        if (m == 0) {
            m = controller.nextId();
        }
        if (u != null && defaultValue != null && !controller.getSharedPreferences().contains(u)) {
            SharedPreferences.Editor editor = controller.edit();
            putDefault(editor);
            controller.save(editor);
        }
    }

    /** Shown in the list from now on: changes are reported to adapter. */
    public void onAttached(PreferenceListAdapter adapter) {
        P = adapter;
    }

    /** Detached from the shown list. */
    public void o() {
        P = null;
    }

    /** Prepares for removal from its group: the shown list is no longer told about it. */
    public void B() {
        P = null;
    }

    /** A tap on the preference's row. */
    public void performClick() {
    }

    /** The value as the list shows it, or null when the preference has none. */
    public CharSequence valueText() {
        return null;
    }

    /** Writes the default value into editor; subclasses that hold a value store it with its type. */
    protected void putDefault(SharedPreferences.Editor editor) {
        editor.putString(u, defaultValue);
    }

    /** Tells the shown list that this preference changed. */
    public void notifyChanged() {
        if (P != null) {
            P.resync();
        }
    }

    protected SharedPreferences storedValues() {
        return controller != null ? controller.getSharedPreferences()
                : android.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    protected SharedPreferences.Editor editor() {
        return controller != null ? controller.edit() : storedValues().edit();
    }

    protected void save(SharedPreferences.Editor editor) {
        if (controller != null) {
            controller.save(editor);
        } else {
            editor.apply();
        }
    }

    /** Index of the attribute with this name (any namespace), or -1. */
    public static int attributeIndex(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** The attribute's text, with a resource reference resolved, or null when absent. */
    public static CharSequence text(Context context, AttributeSet attrs, String name) {
        int i = attributeIndex(attrs, name);
        if (i < 0) {
            return null;
        }
        int resId = attrs.getAttributeResourceValue(i, 0);
        return resId != 0 ? context.getText(resId) : attrs.getAttributeValue(i);
    }

    /** The attribute's integer value, or fallback when absent. */
    public static int integer(Context context, AttributeSet attrs, String name, int fallback) {
        int i = attributeIndex(attrs, name);
        if (i < 0) {
            return fallback;
        }
        int resId = attrs.getAttributeResourceValue(i, 0);
        return resId != 0 ? context.getResources().getInteger(resId) : attrs.getAttributeIntValue(i, fallback);
    }
}
