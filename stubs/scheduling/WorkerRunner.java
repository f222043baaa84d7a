// Stand-in for AndroidX WorkManager's scheduler backend (scheduling.WorkerRunner): creates the worker and runs it at once.
package scheduling;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.model.WorkSpec;

public class WorkerRunner {
    private final Context context;

    public WorkerRunner(Context context) {
        this.context = context;
    }

    /** Creates the worker with (Context, WorkerParameters), calls doWork() on this thread and logs the result. */
    public void schedule(WorkSpec workSpec) {
        try {
            Worker worker = (Worker) Class.forName(workSpec.workerClassName)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
            String outcome = worker.doWork() instanceof ListenableWorker.Result.Success ? "SUCCESS" : "FAILURE";
            Logger.get().debug(WorkScheduler.TAG, "Worker result " + outcome + " for " + workSpec.id);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
