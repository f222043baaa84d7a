package app.callbacks;

import android.view.View;

/**
 * Both overrides do nothing, so these view events are accepted and ignored.
 */
public final class NoOpViewListener extends h0.e_2 {
    @Override
    public final void b(View view) {
    }

    @Override
    public final void c(View view) {
    }

    public NoOpViewListener() {
    }
}
