/*
 * Publishes the service from a VPN binder in DisconnectVPNActivity's static field on connect and
 * clears it on disconnect; only kind 0 does this, and every other kind ignores both events.
 */
package app.vpn.service;

import binder.VpnBinder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.DisconnectVPNActivity;

public final class VpnServiceConnection implements ServiceConnection {
    public final int kind;

    public VpnServiceConnection(int kind) {
        this.kind = kind;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder is cast before the kind is checked, so any kind fails with a
        // ClassCastException if the binder is not a VpnBinder.
        VpnBinder vpnBinder = (VpnBinder) iBinder;
        switch (this.kind) {
            case 0:
                DisconnectVPNActivity.boundService = vpnBinder.service;
                return;
            default:
                return;
        }
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                DisconnectVPNActivity.boundService = null;
                return;
            default:
                return;
        }
    }
}
