/*
 * Reacts to a tap in MainActivity's server popup by closing the popup and opening VPNListActivity
 * for the tapped server's country.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.VPNListActivity;
import com.bribetor.catvpnfree.model.Server;

public final class ServerItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MainActivity act = this.activity;
        act.popupWindow.dismiss();

        // The position indexes act.servers directly, so the popup's adapter must list servers in
        // the same order as that list.
        Server clicked = (Server) act.servers.get(position);
        Intent intent = new Intent(act, VPNListActivity.class);
        intent.putExtra("country", clicked.country);
        act.startActivity(intent);
    }

    public ServerItemClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
