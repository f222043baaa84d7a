// Stand-in for AndroidX WorkManager's OneTimeWorkRequest: a request holding its work spec.
package androidx.work;

import androidx.work.impl.model.WorkSpec;

public final class OneTimeWorkRequest {
    public final WorkSpec workSpec;

    public OneTimeWorkRequest(WorkSpec workSpec) {
        this.workSpec = workSpec;
    }
}
