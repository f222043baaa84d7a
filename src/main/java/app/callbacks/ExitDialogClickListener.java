/*
 * Handles a dialog click by cancelling the dialog and then calling onBackPressed on the owning
 * activity. That activity must be a LauncherActivity for mode 0 and a LoaderActivity for any other
 * mode.
 */
package app.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import com.bribetor.catvpnfree.activity.LauncherActivity;
import com.bribetor.catvpnfree.activity.LoaderActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if the stored activity has the wrong type,
                // and the constructor does not check it.
                LauncherActivity launcher = (LauncherActivity) this.activity;
                dialog.cancel();
                launcher.onBackPressed();
                break;
            default:
                LoaderActivity loader = (LoaderActivity) this.activity;
                dialog.cancel();
                loader.onBackPressed();
                break;
        }
    }

    public ExitDialogClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
