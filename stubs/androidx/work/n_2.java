// Stand-in for AndroidX WorkManager's Logger (androidx.work.n_2): debug lines to android.util.Log.
package androidx.work;

import android.util.Log;

public final class n_2 {
    private static final n_2 INSTANCE = new n_2();

    private n_2() {
    }

    public static n_2 c() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
