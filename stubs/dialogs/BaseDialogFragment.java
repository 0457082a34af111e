// Shim: androidx.appcompat.app.AlertDialog under the invented name dialogs.BaseDialogFragment (the dialog d.k_2 builds).
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class BaseDialogFragment extends AlertDialog {
    protected BaseDialogFragment(Context context, int theme) {
        super(context, theme);
    }
}
