// Stand-in for OkHttp's Util.checkDuration (httputil.HttpUtil) with its 10-unit timeout folded in.
package httputil;

import java.util.concurrent.TimeUnit;

public final class HttpUtil {
    /** The 10-unit timeout in milliseconds. */
    public static int timeoutMillis(TimeUnit unit) {
        return (int) unit.toMillis(10);
    }
}
