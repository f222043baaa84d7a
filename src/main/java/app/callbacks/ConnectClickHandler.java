package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;

/**
 * level is fixed when the handler is built and is never re-read on click, so a changed credit
 * count needs a new handler.
 */
public final class ConnectClickHandler implements View.OnClickListener {
    public final VPNInfoActivity activity;
    public final int level;

    public ConnectClickHandler(VPNInfoActivity vPNInfoActivity, int i) {
        this.activity = vPNInfoActivity;
        this.level = i;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        int code = VPNInfoActivity.defaultCode;
        VPNInfoActivity activity = this.activity;
        activity.getClass();
        int adCredits = this.level;
        // With fewer than 3 credits and VpnStatus.isVPNActive() false, a dialog offers the rewarded ad instead of
        // connecting. With 3 or more, a connection starts. When VpnStatus.isVPNActive() is true, both branches
        // fall through to disconnect.
        if (adCredits < 3) {
            if (!de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                Toast.makeText(activity, "Get VPN access \uD83E\uDD29", 0).show();
                C1.a_2 dialogBuilder =
                        new C1.a_2(activity, R.style.AccessDialogStyle);
                g.j_2 params = (g.j_2) dialogBuilder.l;
                params.e = "Need VPN Access?";
                params.g =
                        "→ We give you Unlimited Bandwidth, Speed and Time."
                        + " Torrent Friendly!\n"
                        + "→ You can use the Rewarded Ad button to connect."
                        + " 3 Credits needed.";
                // This listener is VpnDialogClickHandler kind 0, which shows the rewarded ad only
                // if one is loaded.
                VpnDialogClickHandler listener =
                        new VpnDialogClickHandler(activity, 0);
                params.l = params.a.getText(R.string.watch_ad);
                params.m = listener;
                params.c = R.drawable.connected_button_shape;
                dialogBuilder.a().show();
                return;
            }
        } else {
            if (!de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                activity.startVpnProfile();
                return;
            }
        }
        activity.disconnectVpn();
    }
}
