// Stand-in for AndroidX AppCompat's AlertController.AlertParams (as read by dialogs.DialogBuilder).
package alerts;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class DialogParams {
    public CharSequence message;
    public CharSequence title;
    public Drawable icon;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
}
