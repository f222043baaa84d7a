package app.callbacks;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.bribetor.catvpnfree.activity.MainActivity;

/**
 * The initialization result is ignored. Loading waits on the UI-thread runnable posted after
 * initialize instead.
 */
public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int init = MainActivity.DEFAULT_INDEX;
    }
}
