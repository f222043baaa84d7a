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
import androidx.preference.PreferenceScreen;

public abstract class PreferenceFragmentBase extends Fragment {
    private static final int MSG_BIND_PREFERENCES = 1;

    /** Created in onCreate, before onCreatePreferences runs. */
    public PreferenceController preferenceManager;
    /** True once a screen has been set. */
    public boolean havePreferences;
    /** True while the list view exists, so a new screen is bound at once (message 1). */
    public boolean initialized;
    /** Message 1 binds the current screen to the list. */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_BIND_PREFERENCES) {
            bindPreferences();
            return true;
        }
        return false;
    });

    private ListView list;

    /** Builds the screen (inflate, attach it to preferenceManager, set it as the root). */
    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceController(getContext());
        preferenceManager.setDialogHost(this);
        onCreatePreferences(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getContext());
        list.setId(android.R.id.list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof Preference) {
                ((Preference) item).performClick();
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

    @Override
    public void onDestroyView() {
        handler.removeMessages(MSG_BIND_PREFERENCES);
        PreferenceScreen screen = preferenceManager.preferenceScreen;
        if (screen != null) {
            if (screen.P != null) {
                screen.P.handler.removeCallbacks(screen.P.syncRunnable);
            }
            screen.o();
        }
        list = null;
        initialized = false;
        super.onDestroyView();
    }

    /** Shows the current screen in the list. */
    private void bindPreferences() {
        PreferenceScreen screen = preferenceManager.preferenceScreen;
        if (screen != null && list != null) {
            PreferenceListAdapter adapter = new PreferenceListAdapter(screen);
            screen.onAttached(adapter);
            list.setAdapter(adapter);
        }
    }

    /** The default dialog: a list preference's entries as a single choice; the chosen value is stored. */
    public void onDisplayPreferenceDialog(Preference preference) {
        if (!(preference instanceof ListPreference)) {
            throw new IllegalArgumentException("Cannot display dialog for an unknown Preference type: "
                    + preference.getClass().getSimpleName());
        }
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.entries != null ? listPreference.entries : new CharSequence[0];
        new AlertDialog.Builder(getActivity())
                .setTitle(listPreference.title)
                .setSingleChoiceItems(entries, listPreference.valueIndex(), (dialog, which) -> {
                    if (listPreference.d0 != null && which < listPreference.d0.length) {
                        listPreference.setValue(listPreference.d0[which].toString());
                    }
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The manager this fragment was added with. */
    public FragmentManager getParentFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
