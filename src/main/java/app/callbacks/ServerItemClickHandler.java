package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.VPNListActivity;
import com.bribetor.catvpnfree.model.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * servers must match the adapter rows in order, because the clicked position indexes it directly.
 * A shorter list throws IndexOutOfBoundsException.
 */
public final class ServerItemClickHandler implements AdapterView.OnItemClickListener {
    public final VPNListActivity listActivity;
    public final List servers;

    public ServerItemClickHandler(VPNListActivity vPNListActivity, ArrayList arrayList) {
        this.listActivity = vPNListActivity;
        this.servers = arrayList;
    }

    @Override  // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        VPNListActivity vPNListActivity = this.listActivity;
        Server server = (Server) this.servers.get(i);
        Intent intent = new Intent(vPNListActivity, VPNInfoActivity.class);
        // The extra key is Server's canonical class name, so the receiving screen must read it
        // with that exact key.
        intent.putExtra(Server.class.getCanonicalName(), server);
        vPNListActivity.startActivity(intent);
    }
}
