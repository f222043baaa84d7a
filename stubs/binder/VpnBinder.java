// Stand-in for the VPN engine service's local binder (binder.VpnBinder): hands the bound service to the app.
package binder;

import android.os.Binder;

import de.blinkt.openvpn.core.OpenVPNService;

public class VpnBinder extends Binder {
    public final OpenVPNService service;

    public VpnBinder(OpenVPNService service) {
        this.service = service;
    }
}
