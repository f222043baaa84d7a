/*
 * Dispatches MainActivity button clicks by the mode fixed at construction. Connecting uses
 * ServerSelector's current choice and reports a formatted error when there is none. The access
 * dialog ties its buttons to DialogClickListener modes, so confirming opens WatchAdsActivity and
 * the neutral button tries to show a rewarded ad.
 */
package app.callbacks;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.MainActivity;
import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.model.Server;

/**
 * Mode 0 connects and mode 2 shows the access dialog. Modes 1 and default open VPNInfoActivity
 * only when de.blinkt.openvpn.core.VpnStatus.isVPNActive() returns true.
 */
public final class MainButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity act = this.activity;
        switch (this.mode) {
            case 0:
                Server server = ServerSelector.getSelectedServer();
                // When no server is selected, the country saved in preferences is formatted into
                // the vpn_chooser_error template, and the result is shown as a long toast.
                if (server != null) {
                    act.connectToServer(server, true);
                } else {
                    Resources res = act.getResources();
                    String template = res.getString(R.string.vpn_chooser_error);
                    // The saved country may be null. If the template uses %s, String.format then
                    // inserts the text "null".
                    String country = settings.Prefs.getPrefs().getString("selectedCountry", null);
                    String msg = String.format(template, country);
                    Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                if (de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                    Intent intent = new Intent(act, VPNInfoActivity.class);
                    act.startActivity(intent);
                }
                break;
            case 2:
                String toastMsg = "Get VPN access \uD83E\uDD29";
                Toast.makeText(act, toastMsg, Toast.LENGTH_LONG).show();

                MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(act, R.style.myCoolDialog);
                // The builder's AlertParams are filled directly, not through setter calls.
                // create() reads them when it builds the dialog.
                AlertController.AlertParams params = dialogBuilder.P;
                params.mTitle = "Need VPN Access?";
                params.mMessage = "\u2192 We give you Unlimited Bandwidth, Speed and Time. Torrent Friendly!\n\u2192 You can use the Rewarded Ad button to connect. 3 Credits needed.";

                DialogClickListener okListener = new DialogClickListener(act, 1);
                // Button labels are resolved as CharSequence from the builder's own context.
                params.mPositiveButtonText = params.mContext.getText(R.string.yes);
                params.mPositiveButtonListener = okListener;

                // DialogClickListener treats mode 2 as its default branch, so this Cancel button
                // shows the rewarded ad when one is loaded rather than only closing the dialog.
                DialogClickListener cancelListener = new DialogClickListener(act, 2);
                params.mNeutralButtonText = params.mContext.getText(R.string.cancel);
                params.mNeutralButtonListener = cancelListener;

                params.mIconId = R.drawable.ic_iconfinder_gtk_dialog_info_315095;
                dialogBuilder.create().show();
                break;
            default:
                // This is the same check as mode 1. While no VPN is active, the click does
                // nothing.
                if (de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                    Intent intent = new Intent(act, VPNInfoActivity.class);
                    act.startActivity(intent);
                }
                break;
        }
    }

    public MainButtonClickListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }
}
