// Stand-in for the number-picker-preference library's dialog: a platform DialogFragment with an AlertDialog around a NumberPicker.
package picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import prefs.PreferenceFragmentBase;

public class NumberPickerDialogFragment extends DialogFragment {
    public NumberPickerDialogFragment() {
    }

    /** Arguments: key, min_value, max_value, unit_text. The stored value is preselected; OK stores the pick. */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String key = args.getString("key");
        int min = args.getInt("min_value");
        int max = args.getInt("max_value");
        String unit = args.getString("unit_text");
        SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());

        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, prefs.getInt(key, min))));
        picker.setWrapSelectorWheel(false);
        TextView unitView = new TextView(getActivity());
        unitView.setText(unit);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(picker);
        layout.addView(unitView);

        Preference preference = targetPreference(key);
        return new AlertDialog.Builder(getActivity())
                .setTitle(preference != null ? preference.title : null)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    picker.clearFocus();
                    prefs.edit().putInt(key, picker.getValue()).apply();
                    Preference shown = targetPreference(key);
                    if (shown != null) {
                        shown.notifyChanged();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** The preference with this key on the target fragment's screen, or null. */
    private Preference targetPreference(String key) {
        Fragment target = getTargetFragment();
        if (target instanceof PreferenceFragmentBase && ((PreferenceFragmentBase) target).preferenceManager != null) {
            PreferenceScreen screen = ((PreferenceFragmentBase) target).preferenceManager.preferenceScreen;
            return screen != null ? screen.findPreference(key) : null;
        }
        return null;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        show(fragmentManager.manager, tag);
    }
}
