// Stand-in for AndroidX AppCompat's ActionBar base (g.a_2): the up/home display calls the screens make.
package g;

import android.graphics.drawable.Drawable;

public abstract class a_2 {
    // setDisplayHomeAsUpEnabled
    public abstract void m(boolean showHomeAsUp);

    // setDisplayShowHomeEnabled(true)
    public abstract void n();

    // setHomeAsUpIndicator
    public abstract void p(Drawable indicator);
}
