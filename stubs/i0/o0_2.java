// Shim: androidx.core.view.ViewCompat under the obfuscated name i0.o0_2 (c = isLaidOut).
package i0;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class o0_2 {
    public static boolean c(View view) {
        return ViewCompat.isLaidOut(view);
    }
}
