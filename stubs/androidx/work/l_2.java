// Stand-in for AndroidX WorkManager's Result.Success (androidx.work.l_2): the work finished, with output data.
package androidx.work;

public final class l_2 extends ListenableWorker.Result {
    public l_2(Data outputData) {
    }
}
