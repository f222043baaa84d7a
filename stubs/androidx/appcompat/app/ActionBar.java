// Stand-in for AndroidX AppCompat's ActionBar: wraps the platform android.app.ActionBar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

import g.a_2;

public class ActionBar extends a_2 {
    private final android.app.ActionBar platform;

    public ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    @Override
    public void m(boolean showHomeAsUp) {
        platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void n() {
        platform.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void p(Drawable indicator) {
        platform.setHomeAsUpIndicator(indicator);
    }

    public void enableHomeButton() {
        platform.setHomeButtonEnabled(true);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
