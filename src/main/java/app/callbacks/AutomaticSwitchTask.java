package app.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;
import com.bribetor.catvpnfree.model.Server;

import java.util.concurrent.TimeUnit;

import settings.Prefs;

/**
 * Waits off the main thread, then on the main thread, unless the VPN is connected by then, writes
 * quality 0 for the current server and either switches servers or asks the user.
 */
public final class AutomaticSwitchTask extends AsyncTask<Void, Void, Void> {
    public final VPNInfoActivity activity;

    public AutomaticSwitchTask(VPNInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void[] args) {
        try {
            // The delay is automaticSwitchingSeconds, or 25 when unset. An interrupt ends the wait
            // early, and onPostExecute still runs.
            TimeUnit.SECONDS.sleep(
                    Prefs.getPrefs().getInt("automaticSwitchingSeconds", 25));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        VPNInfoActivity activity = this.activity;
        Server server = activity.server;
        if (server != null && !de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
            SQLiteOpenHelper serverDatabase = ServerDatabase.helper;
            SQLiteDatabase db = serverDatabase.getWritableDatabase();
            // The update matches by IP, so every row sharing that IP gets quality 0.
            ContentValues contentValues = new ContentValues();
            contentValues.put("quality", 0);
            db.update("servers", contentValues, "ip = ?", new String[]{server.ip});
            db.close();
        }
        // fastConnect wins: with VpnStatus.isVPNActive() false, it reconnects to a random server
        // without asking. Otherwise the dialog needs automaticSwitching on (default true) and the
        // activity not paused.
        if (activity.fastConnect && !de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
            activity.disconnectVpn();
            activity.connectToServer(ServerDatabase.randomServer(), true);
        } else if (Prefs.getPrefs().getBoolean("automaticSwitching", true)
                && !de.blinkt.openvpn.core.VpnStatus.isVPNActive()
                && !activity.isPaused) {
            activity.showConfirmDialog();
        }
    }
}
