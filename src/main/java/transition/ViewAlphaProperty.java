/*
 * Reads and writes a view's transition alpha, falling back to plain alpha. The first
 * NoSuchMethodError flips a static flag shared by every instance, so all later calls go straight
 * to the fallback.
 */
package transition;

import android.view.View;

public abstract class ViewAlphaProperty {

    public static boolean transitionAlphaSupported = true;

    public ViewAlphaProperty() {
        super();
    }

    public float getViewAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError exception) {

                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setViewAlpha(View view, float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError exception) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }
}
