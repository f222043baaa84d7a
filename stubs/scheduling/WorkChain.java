// Stand-in for AndroidX WorkManager's WorkContinuationImpl (scheduling.WorkChain): enqueues requests on the scheduler's background executor.
package scheduling;

import java.util.List;

import androidx.work.OneTimeWorkRequest;
import app.vpn.service.DispatchRunnable;

/**
 * Runs each request through the executor, without WorkManager's stored, ordered chain.
 */
public class WorkChain {
    private final WorkScheduler scheduler;
    private final List<OneTimeWorkRequest> requests;

    public WorkChain(WorkScheduler scheduler, List<OneTimeWorkRequest> requests) {
        this.scheduler = scheduler;
        this.requests = requests;
    }

    public void enqueue() {
        for (OneTimeWorkRequest request : requests) {
            scheduler.taskExecutor.execute(new DispatchRunnable(8, scheduler, request.workSpec));
        }
    }
}
