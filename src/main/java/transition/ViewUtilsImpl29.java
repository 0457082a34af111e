package transition;

import android.view.View;

/**
 * View access for transitions from API 29, where the framework methods are public.
 */
public class ViewUtilsImpl29 extends ViewUtilsImpl {
    @Override
    public void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        v.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setTransitionVisibility(View v, int visibility) {
        v.setTransitionVisibility(visibility);
    }
}
