/*
 * A drawer listener whose open and close callbacks do nothing, so registering it adds no behavior
 * to a DrawerLayout.
 */
package app.callbacks;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class NoOpViewListener extends DrawerLayout.SimpleDrawerListener {
    @Override
    public final void onDrawerOpened(View view) {
    }

    @Override
    public final void onDrawerClosed(View view) {
    }

    public NoOpViewListener() {
    }
}
