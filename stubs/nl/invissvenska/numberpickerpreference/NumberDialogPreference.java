// Stand-in for the number-picker-preference library's NumberDialogPreference: an int setting picked between a min and a max.
package nl.invissvenska.numberpickerpreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class NumberDialogPreference extends Preference {
    // min_value
    public final int minValue;
    // max_value
    public final int maxValue;
    // unit_text
    public final String unitText;

    public NumberDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = Integer.parseInt(attribute(attrs, "min_value"));
        maxValue = Integer.parseInt(attribute(attrs, "max_value"));
        unitText = attribute(attrs, "unit_text");
    }

    public int getValue() {
        return preferences().getInt(mKey, Integer.parseInt(defaultValue));
    }

    public void setValue(int value) {
        preferences().edit().putInt(mKey, value).apply();
        notifyChanged();
    }

    @Override
    public CharSequence valueText() {
        return getValue() + " " + unitText;
    }
}
