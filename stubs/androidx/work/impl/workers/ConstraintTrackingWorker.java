// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker: the lock, stop flag and result its constraint check sets.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    /** True once the constraints stopped holding: the work is to be retried. */
    public boolean areConstraintsUnmet;
    public final Outcome future = new Outcome();

    /** The worker's outcome (its settable future): a result (set) or a future to follow (setFuture). */
    public static final class Outcome {
        public Object result;
        public ListenableFuture future;

        public void set(Object result) {
            this.result = result;
        }

        public void setFuture(ListenableFuture future) {
            this.future = future;
        }
    }
}
