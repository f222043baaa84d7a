/*
 * Receives the VPN permission request's result and calls the VPN screen's startVpnConnection only
 * when the permission was granted.
 */
package callback;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.activity.result.ActivityResultCallback;

import com.bribetor.catvpnfree.activity.VPNInfoActivity;

/**
 * Starts the VPN connection once the user has granted the VPN permission.
 */
public class VpnPermissionCallback implements ActivityResultCallback {

    public final VPNInfoActivity activity;

    public VpnPermissionCallback(VPNInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result object is cast to Instrumentation.ActivityResult. Any code other than
        // RESULT_OK, such as a cancelled dialog, does nothing.
        if (((Instrumentation.ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            activity.startVpnConnection();
        }
    }
}
