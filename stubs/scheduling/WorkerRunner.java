// Stand-in for AndroidX WorkManager's scheduler backend (scheduling.WorkerRunner): creates the worker and runs it at once.
package scheduling;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.k_2;
import androidx.work.l_2;
import androidx.work.n_2;

import java.util.UUID;

import Z0.i_2;

public class WorkerRunner {
    private final Context context;

    public WorkerRunner(Context context) {
        this.context = context;
    }

    /** Creates the worker with (Context, WorkerParameters), calls doWork() on this thread and logs the result. */
    public void schedule(i_2 workSpec) {
        String outcome;
        try {
            Class<? extends Worker> workerClass =
                    Class.forName(workSpec.workerClassName, true, context.getClassLoader()).asSubclass(Worker.class);
            Worker worker = workerClass.getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(UUID.fromString(workSpec.a)));
            ListenableWorker.Result result = worker.doWork();
            if (result instanceof l_2) {
                outcome = "SUCCESS";
            } else if (result instanceof k_2) {
                outcome = "RETRY";
            } else {
                outcome = "FAILURE";
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            outcome = "FAILURE (" + e + ")";
        }
        n_2.c().a(WorkScheduler.TAG, "Worker result " + outcome + " for " + workSpec.a);
    }
}
