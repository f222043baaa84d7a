// Stand-in for AndroidX AppCompat's MenuBuilder: wraps a platform android.view.Menu.
package menu;

import android.view.Menu;

public class MenuModel {
    public final Menu menu;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }
}
