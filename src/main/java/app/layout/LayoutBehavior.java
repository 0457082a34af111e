package app.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Interaction behavior of a CoordinatorLayout child, built from the layout_behavior attribute
 * with the (Context, AttributeSet) constructor.
 */
public abstract class LayoutBehavior {
    public LayoutBehavior() {
    }

    public LayoutBehavior(Context context, AttributeSet attrs) {
    }

    /** Called once the layout params that hold this behavior are complete. */
    public void onAttachedToLayoutParams(BehaviorLayoutParams params) {
    }
}
