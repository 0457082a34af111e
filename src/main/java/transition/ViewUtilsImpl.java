package transition;

import android.view.View;

/**
 * View access for transitions before API 29, through the public setters.
 */
public class ViewUtilsImpl extends ViewAlphaProperty {
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeft(left);
        v.setTop(top);
        v.setRight(right);
        v.setBottom(bottom);
    }

    /** Shows or hides the view for drawing only; before API 29 this is its plain visibility. */
    public void setTransitionVisibility(View v, int visibility) {
        v.setVisibility(visibility);
    }
}
