// Stand-in for AndroidX's ContextCompat.checkSelfPermission.
package compat;

import android.content.Context;

public final class PermissionCompat {
    private PermissionCompat() {
    }

    /**
     * Calls Context.checkSelfPermission directly, so this needs API 23; ContextCompat also works
     * on older versions.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
