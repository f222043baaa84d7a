// Stand-in for Guava's SequentialExecutor (executor.SerialExecutor): the queue and worker state its worker drains.
package executor;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public final class SerialExecutor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());

    /** Pending tasks; also the lock that guards state and runCount. */
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /** 1 IDLE, 2 QUEUING, 3 QUEUED, 4 RUNNING. */
    public int state = 1;
    public int runCount;
}
