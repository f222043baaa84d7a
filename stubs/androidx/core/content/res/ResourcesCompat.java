// Stand-in for AndroidX Core's ResourcesCompat: getDrawable, and the FontCallback told the font that was retrieved.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
        return resources.getDrawable(resId, theme);
    }

    public interface FontCallback {
        void onFontRetrieved(Typeface typeface);
    }
}
