// Stand-in for AndroidX WorkManager's ListenableWorker and its Result, with Result.Success and Result.Retry.
package androidx.work;

public abstract class ListenableWorker {
    public abstract static class Result {
        /** The work finished, with output data. */
        public static final class Success extends Result {
            public Success(Data outputData) {
            }
        }

        /** The work should run again later. */
        public static final class Retry extends Result {
        }
    }
}
