// Stand-in for AndroidX Core's ActivityRecreator (G.j_2): the platform's performStopActivity, found by reflection.
package G;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class j_2 {
    /** performStopActivity with and without the reason string; null when the platform lacks it. */
    public static final Method d = find(IBinder.class, boolean.class, String.class);
    public static final Method e = find(IBinder.class, boolean.class);

    private static Method find(Class... parameters) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
