// Stand-in for AndroidX Activity's ActivityResultContracts: the two contracts the screens register.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    // Launched with a permission name; the result is whether it was granted.
    public static final class RequestPermission extends ActivityResultContract {
    }

    // Launched with an Intent; the result is an Instrumentation.ActivityResult.
    public static final class StartActivityForResult extends ActivityResultContract {
    }
}
