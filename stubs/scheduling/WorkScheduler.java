// Stand-in for AndroidX WorkManager's WorkManagerImpl (scheduling.WorkScheduler): one per application, with a backend and a background executor.
package scheduling;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkScheduler {
    public static final String TAG = "WorkScheduler";

    private static WorkScheduler instance;

    public final Context context;
    public final WorkerRunner backend;
    /** Runs scheduled work off the main thread, one item at a time. */
    public final ExecutorService taskExecutor;

    private WorkScheduler(Context context) {
        this.context = context;
        this.backend = new WorkerRunner(context);
        this.taskExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "WorkScheduler");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** The scheduler of the given context's application. */
    public static synchronized WorkScheduler getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            if (instance != null) {
                instance.taskExecutor.shutdown();
            }
            instance = new WorkScheduler(appContext);
        }
        return instance;
    }
}
