/*
 * Consumes every long click without acting, so no default long-press handling follows.
 */
package app.callbacks;

import android.view.View;

public final class LongClickHandler implements View.OnLongClickListener {
    public LongClickHandler() {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
