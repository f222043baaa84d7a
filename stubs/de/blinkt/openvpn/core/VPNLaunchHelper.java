// Stand-in for the VPN engine's VPNLaunchHelper: starts the engine service for a profile.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.VpnProfile;

public final class VPNLaunchHelper {
    /** Starts OpenVPNService for the profile, named by its UUID; the profile must be in ProfileManager. */
    public static void startOpenVpn(VpnProfile profile, Context context) {
        context.startService(new Intent(context, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.mUuid.toString()));
    }
}
