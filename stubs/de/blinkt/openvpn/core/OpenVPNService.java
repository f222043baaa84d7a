// Stand-in for the VPN engine's service (OpenVPNService): runs a parsed profile's connection states; no tunnel is opened.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.VpnProfile;
import binder.VpnBinder;

public class OpenVPNService extends VpnService implements VpnStatus.StateListener {
    /** Extra holding the profile's UUID string (put by VPNLaunchHelper.startOpenVpn). */
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    /** Set by the app when the user asks to disconnect. */
    public static boolean abortConnectionVPN;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    @Override
    public void onCreate() {
        super.onCreate();
        VpnStatus.addStateListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new VpnBinder(this);
    }

    /** Stops any running profile, then reports the new profile's states up to CONNECTED. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopEngine(false);
        VpnProfile profile = ProfileManager.instance.profiles.get(intent.getStringExtra(EXTRA_PROFILE_UUID));
        running = true;
        OpenVPNThread.mService = this;
        OpenVPNThread.mProcess = new OpenVPNThread.Handle(() -> stopEngine(true));
        VpnStatus.updateStateString("WAIT", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        handler.postDelayed(() -> VpnStatus.updateStateString("AUTH", "", 0, ConnectionStatus.LEVEL_CONNECTING_SERVER_REPLIED), 300);
        handler.postDelayed(() -> VpnStatus.updateStateString("CONNECTED",
                "SUCCESS," + profile.remoteHost + "," + profile.remotePort + "," + profile.proto, 0,
                ConnectionStatus.LEVEL_CONNECTED), 600);
        return START_NOT_STICKY;
    }

    /** Sends each reported state to the app as the local broadcast "connectionState". */
    @Override
    public void updateState(String state, String msg, int resId, ConnectionStatus level) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }

    @Override
    public void onDestroy() {
        stopEngine(false);
        VpnStatus.removeStateListener(this);
        super.onDestroy();
    }

    /** Stops the running profile and the service; once stopped, it does nothing. */
    public void openvpnStopped() {
        stopEngine(true);
    }

    private void stopEngine(boolean stopService) {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacksAndMessages(null);
        VpnStatus.updateStateString("DISCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        if (stopService) {
            stopSelf();
        }
    }
}
