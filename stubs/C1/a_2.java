// Stand-in for Material's MaterialAlertDialogBuilder (C1.a_2): params in `l`, a() builds an android.app.AlertDialog.
package C1;

import android.app.AlertDialog;
import android.content.Context;

import g.j_2;

public class a_2 {
    private final AlertDialog.Builder builder;
    public final j_2 l;

    public a_2(Context context, int themeResId) {
        builder = new AlertDialog.Builder(context, themeResId);
        l = new j_2(builder.getContext());
    }

    public AlertDialog a() {
        if (l.c != 0) {
            builder.setIcon(l.c);
        }
        builder.setTitle(l.e);
        builder.setMessage(l.g);
        if (l.h != null) {
            builder.setPositiveButton(l.h, l.i);
        }
        if (l.j != null) {
            builder.setNegativeButton(l.j, l.k);
        }
        if (l.l != null) {
            builder.setNeutralButton(l.l, l.m);
        }
        return builder.create();
    }
}
