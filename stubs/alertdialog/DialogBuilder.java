// Stand-in for AndroidX AppCompat's AlertDialog.Builder: params in `params`, create() builds an android.app.AlertDialog.
package alertdialog;

import android.app.AlertDialog;
import android.content.Context;

import appcompat.DialogParams;

public class DialogBuilder {
    private final AlertDialog.Builder builder;
    public final DialogParams params;

    public DialogBuilder(Context context, int themeResId) {
        builder = new AlertDialog.Builder(context, themeResId);
        params = new DialogParams(builder.getContext());
    }

    /**
     * Applies only icon, title, message, positive button; AppCompat applies every param.
     */
    public AlertDialog create() {
        return builder.setIcon(params.iconId)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .create();
    }
}
