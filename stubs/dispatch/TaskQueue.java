// Stand-in for a task queue (dispatch.TaskQueue) that a TaskPump runs its tasks on.
package dispatch;

import pump.TaskPump;

public interface TaskQueue {
    boolean isEmpty();

    void execute(TaskPump pump, Runnable task);
}
