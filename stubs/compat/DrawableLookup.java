// Stand-in for AndroidX's ContextCompat.getDrawable.
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLookup {
    private DrawableLookup() {
    }

    /**
     * Calls Context.getDrawable directly, so this needs API 21; ContextCompat also works on older
     * versions.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
