// Stand-in for Material's MaterialAlertDialogBuilder: params in `P`, create() builds an android.app.AlertDialog.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class MaterialAlertDialogBuilder {
    private final AlertDialog.Builder builder;
    public final AlertController.AlertParams P;

    public MaterialAlertDialogBuilder(Context context, int themeResId) {
        builder = new AlertDialog.Builder(context, themeResId);
        P = new AlertController.AlertParams(builder.getContext());
    }

    // Buttons left without text are not shown.
    public AlertDialog create() {
        // Only the icon, title, message and three buttons are read from P; AppCompat's builder
        // also applies others, such as mView and mCancelable.
        return builder.setIcon(P.mIconId)
                .setTitle(P.mTitle)
                .setMessage(P.mMessage)
                .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener)
                .setNeutralButton(P.mNeutralButtonText, P.mNeutralButtonListener)
                .create();
    }
}
