// Shim: androidx.appcompat.app.AlertDialog under the invented name dialogs.ConfirmDialog (the type d.k_2.a() returns).
package dialogs;

import android.content.Context;

public class ConfirmDialog extends BaseDialogFragment {
    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }
}
