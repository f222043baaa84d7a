// Stand-in for AndroidX WorkManager's WorkSpec: the work's id and its worker class.
package androidx.work.impl.model;

public final class WorkSpec {
    /** The work id (a UUID string). */
    public final String id;
    public final String workerClassName;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
