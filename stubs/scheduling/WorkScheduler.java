// Stand-in for AndroidX WorkManager's WorkManagerImpl (scheduling.WorkScheduler): one per process, with a backend and a background executor.
package scheduling;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkScheduler {
    public static final String TAG = "WorkScheduler";

    private static WorkScheduler instance;

    public final WorkerRunner backend;
    /** Runs scheduled work off the main thread, one item at a time; its thread does not keep the JVM alive. */
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    private WorkScheduler(Context context) {
        this.backend = new WorkerRunner(context);
    }

    public static WorkScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new WorkScheduler(context.getApplicationContext());
        }
        return instance;
    }
}
