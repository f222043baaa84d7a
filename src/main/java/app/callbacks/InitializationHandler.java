/*
 * Listener for ads SDK initialization that takes no action: onInitializationComplete and every
 * private helper have empty bodies, so the status is ignored whatever kind is passed.
 */
package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationHandler implements OnInitializationCompleteListener {
    public final int kind;

    public InitializationHandler(int kind) {
        this.kind = kind;
    }

    private void ignoreStatus(InitializationStatus status) {
    }

    private void skipStatus(InitializationStatus status) {
    }

    private void discardStatus(InitializationStatus status) {
    }

    private void dropStatus(InitializationStatus status) {
    }

    private void dismissStatus(InitializationStatus status) {
    }

    private void passOverStatus(InitializationStatus status) {
    }

    private void overlookStatus(InitializationStatus status) {
    }

    /**
     * Returns without reading the status, so callers learn nothing about adapter readiness from
     * this listener.
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
