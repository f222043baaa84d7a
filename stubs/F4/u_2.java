// Stand-in for the VPN engine's ProfileManager (F4.u_2): one instance holding the profiles by UUID string.
package F4;

import android.content.Context;

import de.blinkt.openvpn.VpnProfile;

import java.util.HashMap;
import java.util.Map;

public class u_2 {
    public static u_2 b;

    public final Map<String, VpnProfile> a = new HashMap<>();

    /** Creates the single instance into b on the first call. */
    public static void a(Context context) {
        if (b == null) {
            b = new u_2();
        }
    }
}
