/*
 * Shows a country's servers as list rows, one ServerQuery per row. getView reuses a recycled row
 * when one is offered and otherwise inflates server_row. It then sets the flag from iconResolver
 * using countryShort, the host name as the title and the city as the detail line. The city is
 * empty until the geo lookup has filled it in.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bribetor.catvpnfree.R;

import java.util.ArrayList;

import model.ServerQuery;
import provider.IconProvider;

/**
 * Rows of a country's servers: flag, host name and, once the geo lookup has found it, the city.
 */
public class ServerAdapter extends BaseAdapter {

    public final int kind;
    public ArrayList<ServerQuery> items;
    public LayoutInflater inflater;
    public Context context;
    public IconProvider iconResolver;

    /**
     * Only kind is set here. items, inflater, context and iconResolver are public fields that must
     * be assigned before the list asks for a count or a row, or getCount and getView throw a
     * NullPointerException.
     */
    public ServerAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same server only while items keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is used as it is, and the three setters below overwrite every field, so
        // no flag or text from a previous server is left behind.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.server_row, parent, false);
        ServerQuery server = items.get(position);
        ((ImageView) row.findViewById(R.id.row_flag)).setImageResource(iconResolver.flagOf(context, server.countryShort));
        ((TextView) row.findViewById(R.id.row_title)).setText(server.hostName);
        ((TextView) row.findViewById(R.id.row_detail)).setText(server.city);
        return row;
    }
}
