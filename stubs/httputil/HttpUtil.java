// Stand-in for OkHttp's Util.checkDuration (httputil.HttpUtil) with its 10-unit timeout folded in.
package httputil;

import java.util.concurrent.TimeUnit;

public final class HttpUtil {
    private static final long TIMEOUT = 10;

    private HttpUtil() {
    }

    /** The 10-unit timeout in milliseconds, checked to fit an int and not to round down to 0. */
    public static int timeoutMillis(TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }
        long millis = unit.toMillis(TIMEOUT);
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large");
        }
        if (millis == 0) {
            throw new IllegalArgumentException("timeout too small");
        }
        return (int) millis;
    }
}
