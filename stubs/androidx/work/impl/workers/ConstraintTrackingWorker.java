// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker: the lock, stop flag and result future its constraint check uses.
package androidx.work.impl.workers;

import G2.n_2;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConstraintTrackingWorker {
    /** Guards m and the setting of n. */
    public final Object l = new Object();
    /** True once the constraints stopped holding: the work is to be retried. */
    public boolean m;
    public final Outcome n = new Outcome();

    /**
     * The worker's result future: set once, either to a value (i) or to follow another future (k);
     * a later set is ignored and returns false.
     */
    public static final class Outcome implements n_2 {
        private boolean set;
        private boolean cancelled;
        private Object value;
        private n_2 source;

        public synchronized boolean i(Object result) {
            if (this.set) return false;
            this.set = true;
            this.value = result;
            notifyAll();
            return true;
        }

        public synchronized boolean k(n_2 future) {
            Objects.requireNonNull(future);
            if (this.set) return false;
            this.set = true;
            this.source = future;
            notifyAll();
            return true;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            n_2 followed;
            synchronized (this) {
                if (this.set) {
                    followed = this.source;
                } else {
                    this.set = true;
                    this.cancelled = true;
                    notifyAll();
                    return true;
                }
            }
            return followed != null && followed.cancel(mayInterruptIfRunning);
        }

        @Override
        public synchronized boolean isCancelled() {
            return this.cancelled || (this.source != null && this.source.isCancelled());
        }

        @Override
        public synchronized boolean isDone() {
            return this.set && (this.source == null || this.source.isDone());
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            synchronized (this) {
                while (!this.set) wait();
                if (this.source == null) return value();
            }
            return this.source.get();
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            long deadline = System.nanoTime() + unit.toNanos(timeout);
            synchronized (this) {
                while (!this.set) {
                    long left = deadline - System.nanoTime();
                    if (left <= 0L) throw new TimeoutException();
                    TimeUnit.NANOSECONDS.timedWait(this, left);
                }
                if (this.source == null) return value();
            }
            return this.source.get(Math.max(0L, deadline - System.nanoTime()), TimeUnit.NANOSECONDS);
        }

        private Object value() {
            if (this.cancelled) throw new CancellationException();
            return this.value;
        }
    }
}
