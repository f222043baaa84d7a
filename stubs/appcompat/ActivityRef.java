// Stand-in for AndroidX AppCompat's activity base as SettingsActivity sees it: AppCompatActivity plus getSupportFragmentManager().
package appcompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityRef extends AppCompatActivity {
    // The activity's fragment manager: the platform's, wrapped.
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
