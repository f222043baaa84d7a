// Stand-in for AndroidX Preference's PreferenceGroupAdapter: shows a screen as list rows (category headers, title + value rows).
package prefs;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.List;

public class PreferenceListAdapter extends BaseAdapter {
    // runs syncRunnable on the main thread
    public final Handler handler = new Handler(Looper.getMainLooper());
    // rebuilds the shown rows from the screen
    public final Runnable syncRunnable = this::sync;

    private final PreferenceScreen screen;
    private final List<Preference> rows = new ArrayList<>();

    public PreferenceListAdapter(PreferenceScreen screen) {
        this.screen = screen;
        screen.onAttached(this);
        flatten(screen);
    }

    private void sync() {
        rows.clear();
        flatten(screen);
        notifyDataSetChanged();
    }

    private void flatten(PreferenceGroup group) {
        // Adds every child, visible or not, and descends into every group; PreferenceGroupAdapter
        // skips invisible preferences and does not expand nested screens.
        for (Preference child : group.mPreferences) {
            rows.add(child);
            if (child instanceof PreferenceGroup) {
                flatten((PreferenceGroup) child);
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Preference getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return rows.get(position).mId;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    // Headers take no taps.
    @Override
    public boolean isEnabled(int position) {
        return !(rows.get(position) instanceof PreferenceCategory);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Preference preference = rows.get(position);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (preference instanceof PreferenceCategory) {
            TextView header = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            header.setTypeface(Typeface.DEFAULT_BOLD);
            header.setText(preference.title);
            return header;
        }
        // Every row is a fixed two-line layout showing summary and value; the library inflates
        // each preference's own layout and widget.
        View view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(preference.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(preference.summary + "\n" + preference.valueText());
        return view;
    }
}
