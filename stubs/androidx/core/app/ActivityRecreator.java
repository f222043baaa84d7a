// Stand-in for AndroidX Core's ActivityRecreator: the platform's performStopActivity, found by reflection.
package androidx.core.app;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class ActivityRecreator {
    /** performStopActivity with and without the reason string; null when the platform lacks it. */
    public static final Method performStopActivity3ParamsMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod = find(IBinder.class, boolean.class);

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
