// Stand-in for AndroidX WorkManager's WorkSpec (Z0.i_2): the work's id and its worker class.
package Z0;

public final class i_2 {
    /** The work id (a UUID string). */
    public final String a;
    public final String workerClassName;

    public i_2(String id, String workerClassName) {
        this.a = id;
        this.workerClassName = workerClassName;
    }
}
