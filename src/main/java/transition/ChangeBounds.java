/*
 * Animates a view from its old layout bounds to its new ones when it stays under the same parent.
 * Both capture passes record the same two values, bounds and parent, and createAnimator compares
 * them. One animator drives all four edges by a fraction from 0 to 1, so nothing is left to undo
 * when it ends.
 */
package transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Moves and resizes views whose bounds change within the same parent.
 */
public class ChangeBounds extends Transition {
    private static final String PROPNAME_BOUNDS = "android:changeBounds:bounds";
    private static final String PROPNAME_PARENT = "android:changeBounds:parent";

    private void captureValues(TransitionValues values) {
        View view = values.view;
        // A view that was never laid out has no bounds to start from or end at.
        if (view.isLaidOut() || view.getWidth() != 0 || view.getHeight() != 0) {
            values.values.put(PROPNAME_BOUNDS, new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
            values.values.put(PROPNAME_PARENT, view.getParent());
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        Object startParent = startValues.values.get(PROPNAME_PARENT);
        // This also rejects a view that was not laid out on one side, because no parent was stored
        // for it and get returns null. Once this test passes, both maps hold a bounds Rect, so the
        // reads below cannot be null.
        if (startParent == null || startParent != endValues.values.get(PROPNAME_PARENT)) {
            return null;
        }
        final Rect start = (Rect) startValues.values.get(PROPNAME_BOUNDS);
        final Rect end = (Rect) endValues.values.get(PROPNAME_BOUNDS);
        if (start.equals(end)) {
            return null;
        }
        final View view = endValues.view;
        // Layout has already placed the view at its end bounds, so it is moved back to the start
        // before the first frame is drawn.
        ViewUtils.setLeftTopRightBottom(view, start.left, start.top, start.right, start.bottom);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                // Each edge moves in a straight line with the fraction. For example, a left edge
                // going from 0 to 100 is set to 25 at fraction 0.25.
                ViewUtils.setLeftTopRightBottom(view,
                        Math.round(start.left + (end.left - start.left) * f),
                        Math.round(start.top + (end.top - start.top) * f),
                        Math.round(start.right + (end.right - start.right) * f),
                        Math.round(start.bottom + (end.bottom - start.bottom) * f));
            }
        });
        return animator;
    }
}
