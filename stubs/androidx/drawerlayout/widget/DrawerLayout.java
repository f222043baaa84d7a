// Stand-in for AndroidX's DrawerLayout: a FrameLayout whose start/end-gravity children are drawers (closed = GONE, open = VISIBLE).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        // the drawer was opened
        void b(View drawerView);

        // the drawer was closed
        void c(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Drawers start closed.
        if (absoluteSide(params) != 0) {
            child.setVisibility(View.GONE);
        }
        super.addView(child, index, params);
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public View findDrawerWithGravity(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (absoluteSide(child.getLayoutParams()) == side) {
                return child;
            }
        }
        return null;
    }

    // isDrawerOpen
    public static boolean o(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    public void openDrawer(View drawer) {
        if (o(drawer)) {
            return;
        }
        drawer.setVisibility(View.VISIBLE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.b(drawer);
        }
    }

    public void closeDrawer(View drawer) {
        if (!o(drawer)) {
            return;
        }
        drawer.setVisibility(View.GONE);
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.c(drawer);
        }
    }

    // closeDrawers
    public void d() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (absoluteSide(child.getLayoutParams()) != 0) {
                closeDrawer(child);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A touch outside an open drawer (on the content) closes the drawers.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean anyOpen = false;
            Rect bounds = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (absoluteSide(child.getLayoutParams()) != 0 && o(child)) {
                    anyOpen = true;
                    child.getHitRect(bounds);
                    if (bounds.contains((int) event.getX(), (int) event.getY())) {
                        return false;
                    }
                }
            }
            if (anyOpen) {
                d();
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    // Gravity.LEFT or Gravity.RIGHT for a drawer child, 0 for content.
    private int absoluteSide(ViewGroup.LayoutParams params) {
        if (!(params instanceof FrameLayout.LayoutParams)) {
            return 0;
        }
        int gravity = ((FrameLayout.LayoutParams) params).gravity;
        if (gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }
}
