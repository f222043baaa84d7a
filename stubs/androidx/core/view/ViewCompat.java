// Stand-in for AndroidX Core's ViewCompat: its static per-view weak map.
package androidx.core.view;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap perViewMap = new WeakHashMap();
}
