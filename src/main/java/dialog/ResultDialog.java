package dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertDialog;

import callback.DialogCallback;

/**
 * A dialog with an icon, title, message, a positive button and a cancel button.
 */
public class ResultDialog {

    public AlertDialog dialog;

    // read when a button is tapped, since callers assign it after show
    public DialogCallback callback;

    public void show(Activity activity, Drawable icon, String title, String message, String positiveButton) {
        dialog = new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, (d, which) -> callback.onPositive())
                .setNegativeButton("إلغاء", (d, which) -> callback.onNegative())
                .create();
        dialog.show();
    }
}
