// Stand-in for AndroidX Preference's SwitchPreferenceCompat: an on/off setting stored as a boolean; a tap toggles it.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

public class SwitchPreferenceCompat extends Preference {
    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return storedValues().getBoolean(u, Boolean.parseBoolean(defaultValue));
    }

    public void setChecked(boolean checked) {
        SharedPreferences.Editor editor = editor();
        editor.putBoolean(u, checked);
        save(editor);
        notifyChanged();
    }

    @Override
    public void performClick() {
        setChecked(!isChecked());
    }

    @Override
    public CharSequence valueText() {
        return isChecked() ? "On" : "Off";
    }

    @Override
    protected void putDefault(SharedPreferences.Editor editor) {
        editor.putBoolean(u, Boolean.parseBoolean(defaultValue));
    }
}
