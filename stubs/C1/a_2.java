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

    // Buttons left without text are not shown.
    public AlertDialog a() {
        return builder.setIcon(l.c)
                .setTitle(l.e)
                .setMessage(l.g)
                .setPositiveButton(l.h, l.i)
                .setNegativeButton(l.j, l.k)
                .setNeutralButton(l.l, l.m)
                .create();
    }
}
