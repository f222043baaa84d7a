// Stand-in for AndroidX WorkManager's WorkerParameters (the workers here read none).
package androidx.work;

public class WorkerParameters {
}
