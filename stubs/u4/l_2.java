// Stand-in for the VPN engine's launch helper (u4.l_2): starts the engine service for a profile.
package u4;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;

public final class l_2 {
    /** Starts OpenVPNService for the profile, named by its UUID; the profile must be in ProfileManager. */
    public static void r(VpnProfile profile, Context context) {
        context.startService(new Intent(context, OpenVPNService.class)
                .putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.mUuid.toString()));
    }
}
