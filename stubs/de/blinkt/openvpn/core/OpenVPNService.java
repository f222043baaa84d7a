// Stand-in for the VPN engine's service (OpenVPNService): runs a parsed profile's connection states; no tunnel is opened.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import D4.d_2;
import F4.r_2;
import F4.u_2;
import binder.VpnBinder;

public class OpenVPNService extends VpnService implements c_2.StateListener {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    /** Extra holding the profile's UUID string (put by u4.l_2.r). */
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";
    /** Delay between the reported connection steps. */
    public static final long STEP_MILLIS = 300;

    /** Set by the app when the user asks to disconnect. */
    public static boolean O;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private d_2 running;
    private int session;

    @Override
    public void onCreate() {
        super.onCreate();
        c_2.addStateListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return new VpnBinder(this);
        }
        return super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        u_2.a(this);
        d_2 profile = u_2.get(uuid);
        if (profile == null) {
            Log.w("OpenVPNService", "no profile with uuid " + uuid);
            c_2.w("DISCONNECTED", "no profile " + uuid, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
            return START_NOT_STICKY;
        }
        if (running != null) {
            stopEngine(session, false);
        }
        startEngine(profile);
        return START_NOT_STICKY;
    }

    /** Sends each reported state to the app as the local broadcast "connectionState". */
    @Override
    public void updateState(String state, String msg, int resId, ConnectionStatus level) {
        r0.b_2.a(this).c(new Intent("connectionState").putExtra("state", state));
    }

    @Override
    public void onRevoke() {
        stopEngine(session, true);
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        stopEngine(session, false);
        c_2.removeStateListener(this);
        super.onDestroy();
    }

    private void startEngine(d_2 profile) {
        final int id = ++session;
        running = profile;
        r_2.s = new r_2.Management(() -> stopEngine(id, true));
        r_2.r = new r_2.EngineProcess(() -> stopEngine(id, true));
        c_2.w("WAIT", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        handler.postDelayed(() -> c_2.w("AUTH", "", 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED),
                STEP_MILLIS);
        handler.postDelayed(() -> c_2.w("CONNECTED",
                "SUCCESS," + profile.remoteHost + "," + profile.remotePort + "," + profile.proto, 0,
                ConnectionStatus.LEVEL_CONNECTED), 2 * STEP_MILLIS);
    }

    /**
     * Ends the engine run with this id: reports DISCONNECTED, drops the handles and, when asked,
     * stops the service.
     */
    private void stopEngine(int id, boolean stopService) {
        if (running == null || id != session) {
            return;
        }
        running = null;
        handler.removeCallbacksAndMessages(null);
        final r_2.EngineProcess process = r_2.r;
        r_2.s = null;
        c_2.w("DISCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        // The process handle goes away once the engine has wound down, as its thread would.
        handler.post(() -> {
            if (r_2.r == process) {
                r_2.r = null;
            }
        });
        if (stopService) {
            stopSelf();
        }
    }
}
