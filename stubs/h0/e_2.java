// Stand-in for AndroidX's DrawerLayout.SimpleDrawerListener (h0.e_2): a drawer listener that ignores both events.
package h0;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public abstract class e_2 implements DrawerLayout.DrawerListener {
    @Override
    public void b(View drawerView) {
    }

    @Override
    public void c(View drawerView) {
    }
}
