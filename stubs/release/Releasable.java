// Stand-in for a releasable resource (release.Releasable), let go once a task is done with it.
package release;

public interface Releasable {
    void release();
}
