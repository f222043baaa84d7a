// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle.Delegate: shows the drawer indicator.
package appcompat;

import android.graphics.drawable.Drawable;

public interface DrawerToggleDelegate {
    boolean isNavigationVisible();

    void setUpIndicator(Drawable indicator, int contentDescriptionRes);
}
