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

    public AlertDialog create() {
        builder.setIcon(params.icon);
        builder.setTitle(params.title);
        builder.setMessage(params.message);
        if (params.positiveText != null) {
            builder.setPositiveButton(params.positiveText, params.positiveListener);
        }
        return builder.create();
    }
}
