// Shim: androidx.core.view.ViewCompat.getZ under the invented name viewcompat.ViewElevations.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewElevations {
    public static float getZ(View view) {
        return ViewCompat.getZ(view);
    }
}
