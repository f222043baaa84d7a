/*
 * Shows the server popup's list as one row per Server: a flag and a country title. The title is
 * looked up in countryNames by the server's countryShort and falls back to the list file's
 * countryLong. Flags come from the shared IconProvider, with activity as the context.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.model.Server;

import java.util.ArrayList;
import java.util.Map;

import provider.IconProvider;

/**
 * Rows of the server popup: one country each, with its flag and display name.
 */
public class ServerListAdapter extends BaseAdapter {

    public final int kind;
    public ArrayList<Server> servers;
    public LayoutInflater inflater;
    public MainActivity activity;
    public Map<String, String> countryNames;

    /**
     * Only kind is set here. servers, inflater, activity and countryNames must be assigned before
     * the list first asks for a count or a row.
     */
    public ServerListAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public Object getItem(int position) {
        return servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.server_row, parent, false);
        Server server = servers.get(position);
        // For example, a countryShort of "JP" that is in the map gives its display name. A code
        // the map lacks leaves name null, and the row shows countryLong instead.
        String name = countryNames.get(server.countryShort);
        ((ImageView) row.findViewById(R.id.row_flag)).setImageResource(IconProvider.getInstance().flagOf(activity, server.countryShort));
        ((TextView) row.findViewById(R.id.row_title)).setText(name != null ? name : server.countryLong);
        return row;
    }
}
