// Stand-in for AndroidX AppCompat's AppCompatActivity/ComponentActivity (g.p_2): Toolbar action bar and activity-result launchers on the platform Activity.
package g;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.W_2;

import java.util.ArrayList;
import java.util.List;

public class p_2 extends Activity {
    // Launcher request codes: far above the app's own codes (70).
    private static final int REQUEST_BASE = 0xA000;

    private final List<W_2> contracts = new ArrayList<>();
    private final List<ActivityResultCallback> callbacks = new ArrayList<>();

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        return platform == null ? null : new ActionBar(platform);
    }

    public ActivityResultLauncher registerForActivityResult(W_2 contract, ActivityResultCallback callback) {
        final int requestCode = REQUEST_BASE + contracts.size();
        contracts.add(contract);
        callbacks.add(callback);
        return new ActivityResultLauncher() {
            @Override
            public void launch(Object input) {
                switch (contract.kind) {
                    case W_2.REQUEST_PERMISSION:
                        requestPermissions(new String[]{(String) input}, requestCode);
                        break;
                    case W_2.START_ACTIVITY_FOR_RESULT:
                        startActivityForResult((Intent) input, requestCode);
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown contract kind " + contract.kind);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = requestCode - REQUEST_BASE;
        if (index >= 0 && index < contracts.size()
                && contracts.get(index).kind == W_2.START_ACTIVITY_FOR_RESULT) {
            callbacks.get(index).onActivityResult(new Instrumentation.ActivityResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int index = requestCode - REQUEST_BASE;
        if (index >= 0 && index < contracts.size()
                && contracts.get(index).kind == W_2.REQUEST_PERMISSION) {
            boolean granted = grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            callbacks.get(index).onActivityResult(Boolean.valueOf(granted));
        }
    }
}
