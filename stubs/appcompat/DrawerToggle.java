// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle: the Toolbar's navigation button opens and closes the start drawer.
package appcompat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggle extends DrawerLayout.SimpleDrawerListener {
    public final DrawerLayout drawerLayout;
    // No platform string fits, so the navigation button gets no description.
    public final int closeDescriptionRes = 0;
    public final int openDescriptionRes = 0;
    public boolean warningShown;
    public final DrawerToggleDelegate delegate;
    public final Drawable indicator;

    public DrawerToggle(Activity activity, DrawerLayout drawerLayout, final Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        int size = Math.round(24 * activity.getResources().getDisplayMetrics().density);
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setColor(Color.WHITE);
        shape.setIntrinsicWidth(size);
        shape.setIntrinsicHeight(size);
        this.indicator = shape;
        this.delegate = new DrawerToggleDelegate() {
            @Override
            public boolean isNavigationVisible() {
                return true;
            }

            @Override
            public void setUpIndicator(Drawable drawable, int contentDescriptionRes) {
                toolbar.setNavigationIcon(drawable);
                toolbar.setNavigationContentDescription(contentDescriptionRes);
            }
        };
        toolbar.setNavigationOnClickListener(view -> toggle());
    }

    // Slide position of the start drawer (1 open, 0 closed): the square indicator has no arrow to turn with it.
    public void setPosition(float position) {
    }

    private void toggle() {
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (DrawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer);
        } else {
            drawerLayout.openDrawer(drawer);
        }
    }
}
