// Stand-in for AndroidX Preference's ListPreference: one value chosen from a list of entries.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends Preference {
    /** Labels shown for the choices. */
    public CharSequence[] entries;
    /** Values stored for the choices, aligned with entries by index. */
    public CharSequence[] d0;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the labels of the choices. */
    public void E(CharSequence[] entries) {
        this.entries = entries;
        notifyChanged();
    }

    /** Stores the first entry value when no value is stored yet. */
    public void G() {
        if (getValue() == null && d0 != null && d0.length > 0) {
            setValue(d0[0].toString());
        }
    }

    public String getValue() {
        return storedValues().getString(u, defaultValue);
    }

    public void setValue(String value) {
        android.content.SharedPreferences.Editor editor = editor();
        editor.putString(u, value);
        save(editor);
        notifyChanged();
    }

    /** Index of the stored value among the entry values, or -1. */
    public int valueIndex() {
        String value = getValue();
        if (value != null && d0 != null) {
            for (int i = 0; i < d0.length; i++) {
                if (value.contentEquals(d0[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Shows its entries in a dialog through the controller's dialog listener. */
    @Override
    public void performClick() {
        if (controller != null) {
            controller.showDialog(this);
        }
    }

    /** The label of the stored value (or the value itself when it has no label). */
    @Override
    public CharSequence valueText() {
        int i = valueIndex();
        if (i >= 0 && entries != null && i < entries.length) {
            return entries[i];
        }
        return getValue();
    }
}
