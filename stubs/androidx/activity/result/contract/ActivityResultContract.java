// Stand-in for AndroidX Activity's ActivityResultContract: the kind of request a launcher starts.
package androidx.activity.result.contract;

public abstract class ActivityResultContract {
}
