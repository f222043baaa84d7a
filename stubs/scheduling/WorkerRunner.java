// Stand-in for AndroidX WorkManager's scheduler backend (scheduling.WorkerRunner): creates the worker and runs it at once.
package scheduling;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.l_2;
import androidx.work.n_2;

import Z0.i_2;

public class WorkerRunner {
    private final Context context;

    public WorkerRunner(Context context) {
        this.context = context;
    }

    /** Creates the worker with (Context, WorkerParameters), calls doWork() on this thread and logs the result. */
    public void schedule(i_2 workSpec) {
        try {
            Worker worker = (Worker) Class.forName(workSpec.workerClassName)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
            String outcome = worker.doWork() instanceof l_2 ? "SUCCESS" : "FAILURE";
            n_2.c().a(WorkScheduler.TAG, "Worker result " + outcome + " for " + workSpec.a);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
