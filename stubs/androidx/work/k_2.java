// Stand-in for AndroidX WorkManager's Result.Retry (androidx.work.k_2): the work should run again later.
package androidx.work;

public final class k_2 extends ListenableWorker.Result {
}
