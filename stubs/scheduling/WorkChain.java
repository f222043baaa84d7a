// Stand-in for AndroidX WorkManager's WorkContinuationImpl (scheduling.WorkChain): enqueues requests on the scheduler's background executor.
package scheduling;

import java.util.List;

import androidx.work.o_2;
import app.vpn.service.DispatchRunnable;

public class WorkChain {
    private final WorkScheduler scheduler;
    private final List<o_2> requests;

    public WorkChain(WorkScheduler scheduler, List<o_2> requests) {
        this.scheduler = scheduler;
        this.requests = requests;
    }

    public void enqueue() {
        for (o_2 request : requests) {
            scheduler.taskExecutor.execute(new DispatchRunnable(8, scheduler, request.workSpec));
        }
    }
}
