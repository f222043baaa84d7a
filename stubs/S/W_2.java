// Stand-in for AndroidX Core's ViewCompat (S.W_2): its static per-view weak map.
package S;

import java.util.WeakHashMap;

public final class W_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
