// Shim: androidx.transition.PathMotion merged with ViewUtilsBase under the obfuscated name w6.b_2 ((int kind, Object) ctor);
// getPath is PathMotion's straight-line default.
package w6;

import android.graphics.Path;

public class b_2 {
    public final int kind;
    public final Object arg;

    public b_2(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    public Path getPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }
}
