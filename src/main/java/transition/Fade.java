/*
 * Fades a view's alpha when its visibility changes between the start and end captures. Each
 * capture stores the view's visibility and parent, and isVisible counts a view as visible only
 * when it is VISIBLE and attached. The mode decides which direction of change gets an animator.
 * Alpha returns to 1 when any fade here ends, and a fade-out also restores the view's final
 * visibility.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades in views that become visible (mode IN) or fades out views that stop being visible
 * (mode OUT). A view that leaves the hierarchy is not animated.
 */
public class Fade extends Transition {
    public static final int IN = 1;
    public static final int OUT = 2;
    private static final String PROPNAME_VISIBILITY = "android:visibility:visibility";
    private static final String PROPNAME_PARENT = "android:visibility:parent";

    public final int mode;

    public Fade(int mode) {
        this.mode = mode;
    }

    private void captureValues(TransitionValues transitionValues) {
        transitionValues.values.put(PROPNAME_VISIBILITY, transitionValues.view.getVisibility());
        transitionValues.values.put(PROPNAME_PARENT, transitionValues.view.getParent());
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureValues(transitionValues);
    }

    private static boolean isVisible(TransitionValues values) {
        // Null values mean the view was missing from that capture, so it counts as not visible.
        return values != null && (Integer) values.values.get(PROPNAME_VISIBILITY) == View.VISIBLE
                && values.values.get(PROPNAME_PARENT) != null;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (endValues == null || endValues.values.get(PROPNAME_PARENT) == null) {
            return null;
        }
        boolean startVisible = isVisible(startValues);
        boolean endVisible = isVisible(endValues);
        final View view = endValues.view;
        // For example, a view going from GONE to VISIBLE in IN mode fades from alpha 0 to 1, while
        // the same change in OUT mode gets no animator.
        if (mode == IN && !startVisible && endVisible) {
            return createAnimation(view, 0, 1);
        }
        if (mode == OUT && startVisible && !endVisible) {
            // Drawn until the fade ends, then hidden again without a new layout.
            final int finalVisibility = view.getVisibility();
            ViewUtils.viewUtilsImpl.setTransitionVisibility(view, View.VISIBLE);
            Animator animator = createAnimation(view, 1, 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewUtils.viewUtilsImpl.setTransitionVisibility(view, finalVisibility);
                }
            });
            return animator;
        }
        return null;
    }

    private Animator createAnimation(final View view, float startAlpha, float endAlpha) {
        // Alpha is set at once so the first frame already shows the start value rather than the
        // view's current alpha.
        ViewUtils.viewUtilsImpl.setViewAlpha(view, startAlpha);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, (Property) ViewUtils.TRANSITION_ALPHA, endAlpha);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewUtils.viewUtilsImpl.setViewAlpha(view, 1);
            }
        });
        return animator;
    }
}
