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
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /** Runs syncRunnable on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Rebuilds the shown rows from the screen. */
    public final Runnable syncRunnable = this::sync;

    private final PreferenceScreen screen;
    private List<Preference> rows;

    public PreferenceListAdapter(PreferenceScreen screen) {
        this.screen = screen;
        rows = flatten(screen, new ArrayList<>());
    }

    /** Asks for one rebuild of the rows. */
    public void resync() {
        handler.removeCallbacks(syncRunnable);
        handler.post(syncRunnable);
    }

    private void sync() {
        rows = flatten(screen, new ArrayList<>());
        screen.onAttached(this);
        notifyDataSetChanged();
    }

    private static List<Preference> flatten(PreferenceGroup group, List<Preference> out) {
        synchronized (group) {
            for (Preference child : group.Y) {
                out.add(child);
                if (child instanceof PreferenceGroup) {
                    flatten((PreferenceGroup) child, out);
                }
            }
        }
        return out;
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
        return rows.get(position).m;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof PreferenceCategory ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Preference preference = rows.get(position);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (getItemViewType(position) == TYPE_HEADER) {
            View view = convertView != null ? convertView
                    : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            TextView title = view.findViewById(android.R.id.text1);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setText(preference.title);
            return view;
        }
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(preference.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(secondLine(preference));
        return view;
    }

    /** The summary, the value, or both on two lines. */
    private static CharSequence secondLine(Preference preference) {
        CharSequence value = preference.valueText();
        if (preference.summary == null) {
            return value;
        }
        return value == null ? preference.summary : preference.summary + "\n" + value;
    }
}
