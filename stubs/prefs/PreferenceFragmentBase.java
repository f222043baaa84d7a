// Stand-in for AndroidX Preference's PreferenceFragmentCompat: a platform Fragment that shows a preference screen as a list.
package prefs;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

public abstract class PreferenceFragmentBase extends Fragment {
    public PreferenceController preferenceManager;
    // true once a screen has been set
    public boolean havePreferences;
    // true once the list exists, so a new screen is bound at once (message 1)
    public boolean initialized;
    // message 1 binds the current screen to the list
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        bindPreferences();
        return true;
    });

    private ListView list;

    // Builds the screen and sets it as preferenceManager's root.
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceController();
        onCreatePreferences(null);
    }

    // A tap toggles a switch; list and number preferences open their dialog.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getContext());
        list.setId(android.R.id.list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Preference preference = (Preference) parent.getItemAtPosition(position);
            if (preference instanceof SwitchPreferenceCompat) {
                ((SwitchPreferenceCompat) preference).toggle();
            } else {
                onDisplayPreferenceDialog(preference);
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (havePreferences) {
            bindPreferences();
        }
        initialized = true;
    }

    private void bindPreferences() {
        list.setAdapter(new PreferenceListAdapter(preferenceManager.preferenceScreen));
    }

    // A list preference's entries as a single choice; the chosen value is stored.
    public void onDisplayPreferenceDialog(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        new AlertDialog.Builder(getActivity())
                .setTitle(listPreference.title)
                .setSingleChoiceItems(listPreference.entries, listPreference.valueIndex(), (dialog, which) -> {
                    listPreference.setValue(listPreference.mEntryValues[which].toString());
                    dialog.dismiss();
                })
                .show();
    }

    public FragmentManager getParentFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
