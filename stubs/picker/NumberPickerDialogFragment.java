// Stand-in for the number-picker-preference library's dialog: a platform DialogFragment with an AlertDialog around a NumberPicker.
package picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import nl.invissvenska.numberpickerpreference.NumberDialogPreference;
import prefs.PreferenceFragmentBase;

public class NumberPickerDialogFragment extends DialogFragment {
    // Arguments: key, min_value, max_value, unit_text. The preference's value is preselected; OK stores the pick.
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        NumberDialogPreference preference = (NumberDialogPreference) ((PreferenceFragmentBase) getTargetFragment())
                .preferenceManager.preferenceScreen.findPreference(args.getString("key"));
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(args.getInt("min_value"));
        picker.setMaxValue(args.getInt("max_value"));
        picker.setValue(preference.getValue());
        TextView unit = new TextView(getActivity());
        unit.setText(args.getString("unit_text"));
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(picker);
        layout.addView(unit);
        return new AlertDialog.Builder(getActivity())
                .setTitle(preference.title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // a number typed into the picker is taken in when it loses focus
                    picker.clearFocus();
                    preference.setValue(picker.getValue());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show(FragmentManager fragmentManager, String tag) {
        show(fragmentManager.manager, tag);
    }
}
