// Stand-in for a task pump (pump.TaskPump): its own queue of pending tasks, run on a TaskQueue.
package pump;

import dispatch.TaskQueue;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskPump {
    public final TaskQueue queue;
    public final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public TaskPump(TaskQueue queue) {
        this.queue = queue;
    }

    /** The next pending task, or null when none is left. */
    public Runnable next() {
        return this.tasks.poll();
    }
}
