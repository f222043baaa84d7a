// Stand-in for Material's navigation-item listener as the main screen implements it.
package navigation;

import nav.NavItemListener;

public interface NavigationItemListener extends NavItemListener {
    boolean isDrawerEnabled();
}
