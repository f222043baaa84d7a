// Stand-in for the VPN engine's ProfileManager (F4.u_2): one instance holding the profiles by UUID string.
package F4;

import android.content.Context;

import D4.d_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class u_2 {
    public static u_2 b;

    /** Profiles keyed by their UUID's string form. */
    public final Map<String, d_2> a = new ConcurrentHashMap<>();

    private u_2() {
    }

    /** Creates the single instance into b on the first call. */
    public static synchronized u_2 a(Context context) {
        if (b == null) {
            b = new u_2();
        }
        return b;
    }

    /** The profile stored under this UUID string, or null. */
    public static synchronized d_2 get(String uuid) {
        return b == null || uuid == null ? null : b.a.get(uuid);
    }
}
