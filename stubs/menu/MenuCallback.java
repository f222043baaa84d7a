// Stand-in for AndroidX AppCompat's MenuBuilder.Callback: hears item selections of a menu.
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onNavigationItemSelected(MenuModel menu, MenuItem item);

    void onDetach(MenuModel menu);
}
