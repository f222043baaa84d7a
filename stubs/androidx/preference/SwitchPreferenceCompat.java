// Stand-in for AndroidX Preference's SwitchPreferenceCompat: an on/off setting stored as a boolean; a tap toggles it.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchPreferenceCompat extends Preference {
    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return preferences().getBoolean(mKey, Boolean.parseBoolean(defaultValue));
    }

    public void toggle() {
        preferences().edit().putBoolean(mKey, !isChecked()).apply();
        notifyChanged();
    }

    @Override
    public CharSequence valueText() {
        return isChecked() ? "On" : "Off";
    }
}
