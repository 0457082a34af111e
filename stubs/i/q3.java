// Shim: androidx.transition's view Properties under the obfuscated name i.q3 (kind 6 = ViewUtils.TRANSITION_ALPHA,
// kind 7 = ViewUtils.CLIP_BOUNDS).
package i;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

import transition.ViewUtils;

public final class q3 extends Property<View, Object> {
    private final int kind;

    public q3(String name, int kind, Class type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        if (kind == 6) {
            return ViewUtils.viewUtilsImpl.getViewAlpha(view);
        }
        return ViewCompat.getClipBounds(view);
    }

    @Override
    public void set(View view, Object value) {
        if (kind == 6) {
            ViewUtils.viewUtilsImpl.setViewAlpha(view, (Float) value);
        } else {
            ViewCompat.setClipBounds(view, (Rect) value);
        }
    }
}
