// Stand-in for a dispatcher's error logger (dispatch.ErrorLogger): logs a failed task to Android's log.
package dispatch;

import android.util.Log;

public final class ErrorLogger {
    public static void log(String tag, Throwable error) {
        Log.e(tag, "Task failed", error);
    }
}
