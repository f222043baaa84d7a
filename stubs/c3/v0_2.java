// Stand-in for Guava's Futures (c3.v0_2): reads the value of a future that is already done.
package c3;

import G2.n_2;

import java.util.concurrent.ExecutionException;

public final class v0_2 {
    /** The future's value, got uninterruptibly; a failed future throws ExecutionException with its cause. */
    public static Object m(n_2 future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
