/*
 * Dialog button listener that forwards the click, plus its Function0 action, to a MainActivity
 * handler.
 */
package app.upload;

import android.content.DialogInterface;

import com.rallerel.app.ui.main.MainActivity;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final Function0 action;

    public DialogClickListener(Function0 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Variant 0 routes to the positive handler, and every other value to the negative one.
        switch (this.variant) {
            case 0:
                MainActivity.onPositiveButtonClick(this.action, dialog, which);
                return;
            default:
                MainActivity.onNegativeButtonClick(this.action, dialog, which);
                return;
        }
    }
}
