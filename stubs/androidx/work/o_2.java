// Stand-in for AndroidX WorkManager's OneTimeWorkRequest (androidx.work.o_2): a request holding its work spec.
package androidx.work;

import Z0.i_2;

public final class o_2 {
    public final i_2 workSpec;

    public o_2(i_2 workSpec) {
        this.workSpec = workSpec;
    }
}
