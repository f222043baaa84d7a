/*
 * Runnable for VPNInfoActivity that shows the reconnect confirmation dialog when it has not been
 * shown yet and the current server's string form differs from a fixed marker. Every kind value
 * reaches the same check, so kind does not change behavior.
 */
package app.callbacks;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;

public final class ReconnectRunnable implements Runnable {
    public final int kind;
    public final VPNInfoActivity activity;

    public ReconnectRunnable(VPNInfoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        VPNInfoActivity vpnInfoActivity = activity;
        switch (kind) {
            case 0:
                showConfirmDialogIfNeeded(vpnInfoActivity);
                break;
            case 1:
                showConfirmDialogIfNeeded(vpnInfoActivity);
                break;
            case 2:
                showConfirmDialogIfNeeded(vpnInfoActivity);
                break;
            case 3:
                showConfirmDialogIfNeeded(vpnInfoActivity);
                break;
            default:
                showConfirmDialogIfNeeded(vpnInfoActivity);
                break;
        }
    }

    private static void showConfirmDialogIfNeeded(VPNInfoActivity activity) {
        // activity.server is dereferenced here, so it must be set before this runs.
        if (!activity.confirmDialogShown
                && !activity.server.toString().equals("com.examplevendor.catvpnfree**")) {
            activity.showConfirmDialog();
        }
    }
}
