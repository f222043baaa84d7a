// Stand-in for AndroidX Activity's ActivityResultLauncher: starts the request its contract describes.
package androidx.activity.result;

public abstract class ActivityResultLauncher {
    public abstract void launch(Object input);
}
