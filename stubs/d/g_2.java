// Shim: androidx.appcompat.app.AlertController.AlertParams under the obfuscated name d.g_2 (o = mView).
package d;

import android.view.View;

public final class g_2 {
    public View o;
}
