// Stand-in for AndroidX Fragment's BackStackRecord (a fragment transaction): runs on a platform FragmentTransaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord {
    private static final int OP_ADD = 1;
    private static final int OP_REPLACE = 2;

    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager fragmentManager) {
        transaction = fragmentManager.manager.beginTransaction();
    }

    /** Queues op 1 (add) or op 2 (replace) of fragment into the container. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        if (op == OP_ADD) {
            transaction.add(containerId, fragment, tag);
        } else if (op == OP_REPLACE) {
            transaction.replace(containerId, fragment, tag);
        } else {
            throw new IllegalArgumentException("Unsupported fragment op " + op);
        }
    }

    /** Commits the transaction; true allows losing it when the activity state is already saved. */
    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
