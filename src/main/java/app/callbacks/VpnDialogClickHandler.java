/*
 * Dialog button listener for VPNInfoActivity with three behaviors by kind. Kind 0 shows the held
 * rewarded ad, or does nothing if none is held. Kind 1 cancels the dialog, disconnects, and
 * connects to another usable server in the same country, going back from the activity when none
 * exists. Any other kind just cancels the dialog.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.model.Server;

import database.ServerQuery;
import rewards.VpnRewardHandler;

public final class VpnDialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final VPNInfoActivity activity;

    public VpnDialogClickHandler(VPNInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        VPNInfoActivity activity = this.activity;
        switch (kind) {
            case 0:
                // No load is started here; a click before an ad arrives is dropped.
                if (activity.rewardedAd == null) {
                    return;
                }
                activity.rewardedAd.setFullScreenContentCallback(
                        new FullScreenCallbackHandler(activity, 1));
                activity.rewardedAd.show(activity, new VpnRewardHandler(activity));
                return;
            case 1:
                dialogInterface.cancel();
                activity.disconnectVpn();
                SQLiteOpenHelper serverDatabase = ServerDatabase.helper;
                // activity.server must be non-null here; its countryLong and ip both feed the
                // query.
                String[] strArr = {activity.server.countryLong};
                SQLiteDatabase db = serverDatabase.getWritableDatabase();
                // The query excludes quality 0 rows (servers AutomaticSwitchTask found dead) and
                // the current IP, so no dead server is picked again. The country is taken from the
                // current server.
                String[] selectionArgs = {strArr[0], activity.server.ip};
                String query =
                        "SELECT * FROM servers WHERE quality <> 0 AND"
                        + " countryLong = ? AND ip <> ?";
                Cursor cursor = db.rawQuery(query, selectionArgs);
                // Null means no row matched, for example when the current server is the country's
                // only one with nonzero quality.
                Server bankServer = ServerQuery.findFirst(cursor, db);
                if (bankServer != null) {
                    activity.connectToServer(bankServer, false);
                    return;
                } else {
                    // With no alternative server, the screen is left instead of retrying.
                    activity.onBackPressed();
                    return;
                }
            default:
                dismissDialog(activity, dialogInterface);
                return;
        }
    }

    private static void dismissDialog(VPNInfoActivity activity, DialogInterface dialogInterface) {
        dialogInterface.cancel();
    }
}
