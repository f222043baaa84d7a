// Stand-in for AndroidX's ContextCompat.getDrawable (H.i_2).
package H;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class i_2 {
    private i_2() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
