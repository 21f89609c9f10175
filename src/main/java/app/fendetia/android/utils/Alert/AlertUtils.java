/*
 * Builds platform AlertDialogs and shows them at once, with the system's OK and cancel labels on
 * the buttons. The caller's listeners run when a button is pressed. The dialog is not returned, so
 * callers cannot dismiss it themselves.
 */
package app.fendetia.android.utils.Alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's message dialogs: an alert with one button, a confirm with OK and cancel.
 */
public class AlertUtils {

    /**
     * The OK button still closes the dialog when listener is null.
     */
    public static void showAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    public static void showConfirm(Context context, String message, DialogInterface.OnClickListener okListener,
                                   DialogInterface.OnClickListener cancelListener) {
        // Delegates with a null title, so the dialog has only the message and the two buttons.
        showConfirm(context, null, message, okListener, cancelListener);
    }

    /**
     * A null title shows the dialog without one.
     */
    public static void showConfirm(Context context, String title, String content, DialogInterface.OnClickListener okListener,
                                   DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .show();
    }
}
