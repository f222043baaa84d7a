// Stand-in for Guava's Futures (c3.v0_2): reads the value of a future that is already done.
package c3;

import G2.n_2;

import java.util.concurrent.ExecutionException;

public final class v0_2 {
    private v0_2() {
    }

    /**
     * Gives the done future's value, waiting through interrupts (the interrupt flag is restored);
     * a failed future throws ExecutionException with its cause, a cancelled one CancellationException.
     */
    public static Object m(n_2 future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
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
