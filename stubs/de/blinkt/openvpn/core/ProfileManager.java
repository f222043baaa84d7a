// Stand-in for the VPN engine's ProfileManager: one instance holding the profiles by UUID string.
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashMap;
import java.util.Map;

public class ProfileManager {
    public static ProfileManager instance;

    public final Map<String, VpnProfile> profiles = new HashMap<>();

    /** Creates the single instance on the first call. */
    public static void checkInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
    }
}
