// Stand-in for the VPN engine's ProfileManager (F4.u_2): one instance holding the profiles by UUID string.
package F4;

import android.content.Context;

import D4.d_2;

import java.util.HashMap;
import java.util.Map;

public class u_2 {
    public static u_2 b;

    public final Map<String, d_2> a = new HashMap<>();

    /** Creates the single instance into b on the first call. */
    public static void a(Context context) {
        if (b == null) {
            b = new u_2();
        }
    }
}
