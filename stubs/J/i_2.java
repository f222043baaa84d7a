// Stand-in for AndroidX's ResourcesCompat.getDrawable (J.i_2).
package J;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class i_2 {
    private i_2() {
    }

    public static Drawable a(Resources resources, int resId, Resources.Theme theme) {
        return resources.getDrawable(resId, theme);
    }
}
