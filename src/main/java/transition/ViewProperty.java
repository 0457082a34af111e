/*
 * Lets an ObjectAnimator drive a view value through the Property type. get and set choose their
 * branch by kind alone, and values are boxed as Object.
 */
package transition;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * The view properties that ViewUtils animates: kind 6 is the transition alpha, kind 7 the clip
 * bounds.
 */
public final class ViewProperty extends Property<View, Object> {
    private final int kind;

    public ViewProperty(String name, int kind, Class type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        if (kind == 6) {
            return ViewUtils.viewUtilsImpl.getViewAlpha(view);
        }
        // Every kind other than 6 lands here, not only kind 7.
        return ViewCompat.getClipBounds(view);
    }

    @Override
    public void set(View view, Object value) {
        if (kind == 6) {
            // The value must be a Float here and a Rect below, or the cast throws.
            ViewUtils.viewUtilsImpl.setViewAlpha(view, (Float) value);
        } else {
            ViewCompat.setClipBounds(view, (Rect) value);
        }
    }
}
