/*
 * Handles a click on VPNInfoActivity's connect control, choosing by the credit count passed in as
 * level and by VpnStatus.isVPNActive(). With no active VPN it either shows an access dialog
 * offering the rewarded ad or starts the VPN profile. With an active VPN it disconnects. Level is
 * read from a final field, so it is the value given at construction, not a live count.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;

public final class ConnectClickHandler implements View.OnClickListener {
    public final VPNInfoActivity activity;
    /**
     * Credit count fixed at construction; onClick compares it against 3.
     */
    public final int level;

    public ConnectClickHandler(VPNInfoActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public final void onClick(View view) {
        VPNInfoActivity activity = this.activity;
        int adCredits = this.level;
        // With fewer than 3 credits and VpnStatus.isVPNActive() false, a dialog offers the rewarded
        // ad instead of connecting. With 3 or more, a connection starts. When
        // VpnStatus.isVPNActive() is true, both branches fall through to disconnect.
        if (adCredits < 3) {
            if (!de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                Toast.makeText(activity, "Get VPN access \uD83E\uDD29", Toast.LENGTH_SHORT).show();
                MaterialAlertDialogBuilder dialogBuilder =
                        new MaterialAlertDialogBuilder(activity, R.style.AccessDialogStyle);
                // Title, message, button and icon are set on the builder's params, which create()
                // turns into the dialog.
                AlertController.AlertParams params = dialogBuilder.P;
                params.mTitle = "Need VPN Access?";
                params.mMessage =
                        "→ We give you Unlimited Bandwidth, Speed and Time."
                        + " Torrent Friendly!\n"
                        + "→ You can use the Rewarded Ad button to connect."
                        + " 3 Credits needed.";
                // Kind 0 makes the neutral button show the activity's rewarded ad, if one is held,
                // with VpnRewardHandler as the reward listener.
                VpnDialogClickHandler listener =
                        new VpnDialogClickHandler(activity, 0);
                params.mNeutralButtonText = params.mContext.getText(R.string.watch_ad);
                params.mNeutralButtonListener = listener;
                params.mIconId = R.drawable.connected_button_shape;
                dialogBuilder.create().show();
                // Returning here keeps this click from reaching disconnectVpn below.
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
