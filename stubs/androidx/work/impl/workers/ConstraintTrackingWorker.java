// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker: the lock, stop flag and result its constraint check sets.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

public class ConstraintTrackingWorker {
    public final Object l = new Object();
    /** True once the constraints stopped holding: the work is to be retried. */
    public boolean m;
    public final Outcome n = new Outcome();

    /** The worker's outcome: a result (i) or a future to follow (k). */
    public static final class Outcome {
        public Object result;
        public ListenableFuture future;

        public void i(Object result) {
            this.result = result;
        }

        public void k(ListenableFuture future) {
            this.future = future;
        }
    }
}
