// Stand-in for AndroidX AppCompat's AlertDialog.Builder: params in `params`, create() builds an android.app.AlertDialog.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import alerts.DialogParams;

public class DialogBuilder {
    private final AlertDialog.Builder builder;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context, int themeResId) {
        builder = new AlertDialog.Builder(context, themeResId);
    }

    /**
     * Gives a platform AlertDialog; AppCompat's builder gives its own AlertDialog class.
     */
    public AlertDialog create() {
        return builder.setIcon(params.icon)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .create();
    }
}
