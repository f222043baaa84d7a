// Stand-in for AndroidX's DrawerLayout: a FrameLayout whose start/end-gravity children are drawers (closed = GONE, open = VISIBLE).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    // A drawer listener that ignores both events.
    public abstract static class SimpleDrawerListener implements DrawerListener {
        @Override
        public void onDrawerOpened(View drawerView) {
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Drawers start closed.
        if (isDrawer(params)) {
            child.setVisibility(View.GONE);
        }
        super.addView(child, index, params);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public View findDrawerWithGravity(int gravity) {
        int side = absolute(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child.getLayoutParams()) && absolute(((LayoutParams) child.getLayoutParams()).gravity) == side) {
                return child;
            }
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(View drawer) {
        // Listeners hear at once on every call, even for an open drawer or a non-drawer;
        // DrawerLayout animates, rejects non-drawers and reports only a change.
        drawer.setVisibility(View.VISIBLE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerOpened(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(View.GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerClosed(drawer);
        }
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child.getLayoutParams()) && isDrawerOpen(child)) {
                closeDrawer(child);
            }
        }
    }

    private static boolean isDrawer(ViewGroup.LayoutParams params) {
        // Any set gravity, even TOP alone, makes a drawer here; DrawerLayout needs left, right,
        // start or end.
        return ((LayoutParams) params).gravity != LayoutParams.UNSPECIFIED_GRAVITY;
    }

    private int absolute(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
