// Shim: androidx.appcompat.app.AlertDialog.Builder under the obfuscated name d.k_2 (g/c/f/e/a/h = setTitle/setMessage/
// setPositiveButton/setNegativeButton/create/show; b = its AlertParams). It builds the real AlertDialog as a dialogs.ConfirmDialog.
package d;

import android.content.Context;
import android.content.DialogInterface;

import dialogs.ConfirmDialog;

public class k_2 {
    public final Object b = new g_2();
    private final Context context;
    private final int theme;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public k_2(Context context) {
        this(context, 0);
    }

    public k_2(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public k_2 g(CharSequence title) {
        this.title = title;
        return this;
    }

    public k_2 c(CharSequence message) {
        this.message = message;
        return this;
    }

    public k_2 f(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public k_2 e(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public ConfirmDialog a() {
        ConfirmDialog dialog = new ConfirmDialog(context, theme);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        if (((g_2) b).o != null) {
            dialog.setView(((g_2) b).o);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        return dialog;
    }

    public ConfirmDialog h() {
        ConfirmDialog dialog = a();
        dialog.show();
        return dialog;
    }
}
