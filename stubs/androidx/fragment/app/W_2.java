// Stand-in for AndroidX's merged ActivityResultContracts (androidx.fragment.app.W_2): 2 RequestPermission, 3 StartActivityForResult.
package androidx.fragment.app;

public class W_2 {
    public static final int REQUEST_PERMISSION = 2;

    public final int kind;

    public W_2(int kind) {
        this.kind = kind;
    }
}
