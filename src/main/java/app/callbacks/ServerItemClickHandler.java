/*
 * Opens VPNInfoActivity for the server at the tapped row, passing the Server in the intent under
 * its class's canonical name as the extra key.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.activity.VPNListActivity;
import com.bribetor.catvpnfree.model.Server;

import java.util.ArrayList;
import java.util.List;

public final class ServerItemClickHandler implements AdapterView.OnItemClickListener {
    public final VPNListActivity listActivity;
    public final List servers;

    public ServerItemClickHandler(VPNListActivity listActivity, ArrayList servers) {
        this.listActivity = listActivity;
        this.servers = servers;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        VPNListActivity listActivity = this.listActivity;
        // Position indexes this list directly, so its order must match the adapter's rows; a
        // mismatch picks the wrong server or throws IndexOutOfBoundsException.
        Server server = (Server) this.servers.get(position);
        Intent intent = new Intent(listActivity, VPNInfoActivity.class);
        intent.putExtra(Server.class.getCanonicalName(), server);
        listActivity.startActivity(intent);
    }
}
