/*
 * Picks a ViewUtilsImpl once at class load by API level, using ViewUtilsImpl29 on Android 10 (Q)
 * and later, and routes changes to view bounds through it. Also defines the transition alpha
 * property.
 */
package transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewUtils {

    public static final ViewUtilsImpl viewUtilsImpl;
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewUtilsImpl = new ViewUtilsImpl29();
        } else {
            viewUtilsImpl = new ViewUtilsImpl();
        }
    }

    public static final ViewProperty TRANSITION_ALPHA = new ViewProperty("translationAlpha",
            6, Float.class);

    static {
        new ViewProperty("clipBounds", 7, Rect.class);
    }

    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        viewUtilsImpl.setLeftTopRightBottom(v, left, top, right, bottom);
    }
}
