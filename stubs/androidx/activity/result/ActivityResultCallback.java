// Stand-in for AndroidX Activity's ActivityResultCallback: receives a launcher's result.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
