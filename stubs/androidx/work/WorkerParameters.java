// Stand-in for AndroidX WorkManager's WorkerParameters: the id of the work being run.
package androidx.work;

import java.util.UUID;

public class WorkerParameters {
    private final UUID id;

    public WorkerParameters(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}
