// Stand-in for AndroidX AppCompat's AppCompatActivity (with ComponentActivity's part): Toolbar action bar and activity-result launchers on the platform Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class AppCompatActivity extends Activity {
    // Launcher request codes: far above the app's own codes (70).
    private static final int REQUEST_BASE = 0xA000;

    private final List<ActivityResultCallback> callbacks = new ArrayList<>();

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Each call gives a new wrapper; AppCompat returns the same ActionBar object each time.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        return platform == null ? null : new ActionBar(platform);
    }

    /**
     * No lifecycle check here; AndroidX throws when registering once the activity is started.
     */
    public ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        int requestCode = REQUEST_BASE + callbacks.size();
        callbacks.add(callback);
        return new ActivityResultLauncher() {
            @Override
            public void launch(Object input) {
                if (contract instanceof ActivityResultContracts.RequestPermission) {
                    requestPermissions(new String[]{(String) input}, requestCode);
                } else {
                    startActivityForResult((Intent) input, requestCode);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultCallback callback = launcherCallback(requestCode);
        if (callback != null) {
            callback.onActivityResult(new Instrumentation.ActivityResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityResultCallback callback = launcherCallback(requestCode);
        if (callback != null) {
            // An empty grantResults array throws here; AndroidX's RequestPermission gives false
            // for it.
            callback.onActivityResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    // The callback of the launcher that used this request code, or null for the app's own codes.
    private ActivityResultCallback launcherCallback(int requestCode) {
        int index = requestCode - REQUEST_BASE;
        return index >= 0 && index < callbacks.size() ? callbacks.get(index) : null;
    }
}
