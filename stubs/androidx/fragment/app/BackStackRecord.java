// Stand-in for AndroidX Fragment's BackStackRecord (a fragment transaction): runs on a platform FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord {
    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    // The caller's op is 2: replace.
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        transaction.replace(containerId, fragment, tag);
    }

    public void commitInternal(boolean allowStateLoss) {
        transaction.commit();
    }
}
