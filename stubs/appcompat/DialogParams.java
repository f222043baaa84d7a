// Stand-in for AndroidX AppCompat's AlertController.AlertParams (as read by alertdialog.DialogBuilder).
package appcompat;

import android.content.Context;
import android.content.DialogInterface;

public class DialogParams {
    public final Context context;
    public CharSequence message;
    public int iconId;
    public CharSequence title;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
