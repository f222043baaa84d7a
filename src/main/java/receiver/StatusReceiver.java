/*
 * Passes the "state" string extra of each broadcast it receives to the VPN screen's
 * updateConnectionState. A broadcast without that extra passes null.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;

/**
 * Hands each "connectionState" broadcast's state to the VPN screen.
 */
public class StatusReceiver extends BroadcastReceiver {

    public final VPNInfoActivity activity;
    public final int kind;

    public StatusReceiver(VPNInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateConnectionState(intent.getStringExtra("state"));
    }
}
