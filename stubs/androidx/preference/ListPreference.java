// Stand-in for AndroidX Preference's ListPreference: one value chosen from a list of entries.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

public class ListPreference extends Preference {
    // labels shown for the choices
    public CharSequence[] entries;
    // values stored for the choices, aligned with entries by index
    public CharSequence[] mEntryValues;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries;
    }

    // Stores the entry value at this index.
    public void setValueIndex(int index) {
        setValue(mEntryValues[index].toString());
    }

    public String getValue() {
        return preferences().getString(mKey, null);
    }

    public void setValue(String value) {
        preferences().edit().putString(mKey, value).apply();
        notifyChanged();
    }

    // Index of the stored value among the entry values, or -1.
    public int valueIndex() {
        return Arrays.asList(mEntryValues).indexOf(getValue());
    }

    // The label of the stored value, or the value itself when it has none.
    @Override
    public CharSequence valueText() {
        int i = valueIndex();
        return i >= 0 ? entries[i] : getValue();
    }
}
