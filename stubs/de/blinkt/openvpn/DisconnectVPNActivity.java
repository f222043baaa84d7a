// Stand-in for the VPN engine's DisconnectVPNActivity: holds the bound service for the app's service connection.
package de.blinkt.openvpn;

import android.app.Activity;

import de.blinkt.openvpn.core.OpenVPNService;

public class DisconnectVPNActivity extends Activity {
    public static OpenVPNService boundService;
}
