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

public class DrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    // No platform string fits, so the navigation button gets no description.
    public final int closeDescriptionRes = 0;
    public final int openDescriptionRes = 0;
    public boolean warningShown;
    public final DrawerToggleDelegate delegate;
    public final Drawable indicator;
    private float position;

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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    // Slide position of the start drawer: 1 open, 0 closed.
    public void setPosition(float position) {
        this.position = position;
    }

    private void toggle() {
        View drawer = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawer == null) {
            return;
        }
        if (DrawerLayout.o(drawer)) {
            drawerLayout.closeDrawer(drawer);
        } else {
            drawerLayout.openDrawer(drawer);
        }
    }

    @Override
    public void b(View drawerView) {
        setPosition(1.0F);
    }

    @Override
    public void c(View drawerView) {
        setPosition(0.0F);
    }
}
