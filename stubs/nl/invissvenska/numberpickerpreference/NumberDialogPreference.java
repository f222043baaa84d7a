// Stand-in for the number-picker-preference library's NumberDialogPreference: an int setting picked between a min and a max.
package nl.invissvenska.numberpickerpreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class NumberDialogPreference extends Preference {
    // min_value
    public final int c0;
    // max_value
    public final int d0;
    // unit_text
    public final String e0;

    public NumberDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        c0 = Integer.parseInt(attribute(attrs, "min_value"));
        d0 = Integer.parseInt(attribute(attrs, "max_value"));
        e0 = attribute(attrs, "unit_text");
    }

    public int getValue() {
        return preferences().getInt(u, Integer.parseInt(defaultValue));
    }

    public void setValue(int value) {
        preferences().edit().putInt(u, value).apply();
        notifyChanged();
    }

    @Override
    public CharSequence valueText() {
        return getValue() + " " + e0;
    }
}
