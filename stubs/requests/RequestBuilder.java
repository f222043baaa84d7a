// Stand-in for AndroidX WorkManager's OneTimeWorkRequest.Builder: each build() is a new request with a new id.
package requests;

import java.util.UUID;

import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.model.WorkSpec;

public class RequestBuilder {
    private final Class<?> workerClass;

    public RequestBuilder(Class<?> workerClass) {
        this.workerClass = workerClass;
    }

    public OneTimeWorkRequest build() {
        return new OneTimeWorkRequest(new WorkSpec(UUID.randomUUID().toString(), workerClass.getName()));
    }
}
