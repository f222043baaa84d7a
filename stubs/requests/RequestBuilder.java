// Stand-in for AndroidX WorkManager's OneTimeWorkRequest.Builder: each build() is a new request with a new id.
package requests;

import java.util.UUID;

import Z0.i_2;
import androidx.work.o_2;

public class RequestBuilder {
    private final Class<?> workerClass;

    public RequestBuilder(Class<?> workerClass) {
        this.workerClass = workerClass;
    }

    public o_2 build() {
        return new o_2(new i_2(UUID.randomUUID().toString(), workerClass.getName()));
    }
}
