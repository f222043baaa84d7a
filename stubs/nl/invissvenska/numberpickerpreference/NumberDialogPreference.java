// Stand-in for the number-picker-preference library's NumberDialogPreference: an int setting picked between a min and a max.
package nl.invissvenska.numberpickerpreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class NumberDialogPreference extends Preference {
    /** Smallest value (attribute min_value). */
    public int c0;
    /** Largest value (attribute max_value). */
    public int d0;
    /** Unit shown beside the number (attribute unit_text). */
    public String e0;

    public NumberDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        c0 = integer(context, attrs, "min_value", 0);
        d0 = integer(context, attrs, "max_value", 100);
        CharSequence unit = text(context, attrs, "unit_text");
        e0 = unit == null ? "" : unit.toString();
    }

    public int getValue() {
        return storedValues().getInt(u, defaultInt());
    }

    private int defaultInt() {
        return defaultValue == null ? c0 : Integer.parseInt(defaultValue);
    }

    /** The picker dialog is shown through the controller's dialog listener. */
    @Override
    public void performClick() {
        if (controller != null) {
            controller.showDialog(this);
        }
    }

    @Override
    public CharSequence valueText() {
        return e0.isEmpty() ? String.valueOf(getValue()) : getValue() + " " + e0;
    }

    @Override
    protected void putDefault(SharedPreferences.Editor editor) {
        editor.putInt(u, defaultInt());
    }
}
