// Stand-in for AndroidX AppCompat's AlertController.AlertParams (g.j_2): what a dialog builder collects.
package g;

import android.content.Context;
import android.content.DialogInterface;

public class j_2 {
    public final Context a;
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public CharSequence l;
    public DialogInterface.OnClickListener m;

    public j_2(Context context) {
        this.a = context;
    }
}
