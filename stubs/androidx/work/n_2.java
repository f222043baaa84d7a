// Stand-in for AndroidX WorkManager's Logger (androidx.work.n_2): debug lines to android.util.Log.
package androidx.work;

import android.util.Log;

public final class n_2 {
    public static n_2 c() {
        return new n_2();
    }

    public void a(String tag, String message) {
        Log.d(tag, message);
    }
}
