// Stand-in for AndroidX WorkManager's Worker: synchronous work done in doWork() on a background thread.
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters workerParams) {
    }

    public abstract ListenableWorker.Result doWork();
}
