// Stand-in for AndroidX's LocalBroadcastManager (r0.b_2): in-process broadcasts delivered later on the main looper.
package r0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 {
    private static b_2 instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<>();

    private b_2(Context context) {
        this.context = context;
    }

    // getInstance: one manager per application
    public static synchronized b_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new b_2(app);
        }
        return instance;
    }

    // registerReceiver
    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    // sendBroadcast: each receiver registered for the action when the main looper delivers it gets the intent
    public void c(Intent intent) {
        handler.post(() -> {
            for (Map.Entry<BroadcastReceiver, IntentFilter> entry : new ArrayList<>(receivers.entrySet())) {
                if (entry.getValue().hasAction(intent.getAction())) {
                    entry.getKey().onReceive(context, intent);
                }
            }
        });
    }

    // unregisterReceiver
    public void d(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }
}
