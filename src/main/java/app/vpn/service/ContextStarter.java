package app.vpn.service;

import android.content.Context;

/**
 * Something started with a context and a numeric reason; DispatchRunnable kind 0 calls it.
 */
public interface ContextStarter {
    void start(Context context, int reason);
}
