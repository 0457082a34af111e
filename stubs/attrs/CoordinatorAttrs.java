// Shim: androidx.coordinatorlayout.R.styleable.CoordinatorLayout_Layout under the invented name attrs.CoordinatorAttrs.layoutAttrs,
// spelled out in the library's index order (gravity, anchor, anchorGravity, behavior, dodgeInsetEdges, insetEdge, keyline) that
// BehaviorLayoutParams reads; this build's aapt numbers the attributes in another order, so the generated array differs.
package attrs;

import androidx.coordinatorlayout.R;

public final class CoordinatorAttrs {
    public static final int[] layoutAttrs = {android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity,
            R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};
}
