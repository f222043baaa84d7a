// Stand-in for AndroidX WorkManager's Logger: debug lines to android.util.Log.
package androidx.work;

import android.util.Log;

public final class Logger {
    public static Logger get() {
        return new Logger();
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
