package app.callbacks;

/**
 * Forwards the error, which may be null, straight to onConsentStatusChanged.
 */
public final class ConsentUpdateListener implements B2.b_2 {
    public final MainActivityPermissionCallback callback;

    @Override
    public final void a(B2.h error) {
        this.callback.onConsentStatusChanged(error);
    }

    public ConsentUpdateListener(MainActivityPermissionCallback mainActivityPermissionCallback) {
        this.callback = mainActivityPermissionCallback;
    }
}
