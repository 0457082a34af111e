/*
 * Carries the per-child settings a CoordinatorLayout lays out with, read from XML attributes or
 * copied from other layout params. The attribute constructor also turns a layout_behavior class
 * name into a LayoutBehavior instance by reflection, caching constructors per thread, and then
 * tells that behavior it was attached. The other fields hold their defaults until callers set
 * them.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Layout parameters of a CoordinatorLayout child: gravity, anchor, keyline, inset edges and the
 * behavior attached to the child.
 */
public final class BehaviorLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Per-thread map from a fully qualified behavior class name to its constructor, so repeated
     * inflation skips the class lookup and no map is ever shared between threads.
     */
    static final ThreadLocal sConstructors = new ThreadLocal();

    public LayoutBehavior behavior;

    /**
     * Set true whenever the layout_behavior attribute is present, even when its value is empty and
     * behavior stays null.
     */
    public boolean behaviorResolved = false;

    public int gravity = Gravity.NO_GRAVITY;
    public int anchorGravity = Gravity.NO_GRAVITY;

    public int keyline = -1;
    public int anchorId = View.NO_ID;

    public int insetEdge = Gravity.NO_GRAVITY;

    public int dodgeInsetEdges = Gravity.NO_GRAVITY;
    public boolean blocksInteraction;

    public View insetView;
    public View anchorView;

    public boolean acceptedTouchScroll;
    public boolean acceptedNonTouchScroll;

    public final Rect boundsRect = new Rect();
    public int left;
    public int top;

    public BehaviorLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    /** Returns whether nested scrolling of the given type (touch or non-touch) was accepted. */
    public final boolean isAcceptingScroll(int type) {
        switch (type) {
            case ViewCompat.TYPE_TOUCH: {
                return this.acceptedTouchScroll;
            }
            case ViewCompat.TYPE_NON_TOUCH: {
                return this.acceptedNonTouchScroll;
            }
            default:
                return false;
        }
    }

    @SuppressWarnings("unchecked")
    public BehaviorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CoordinatorLayout_Layout);

        // Indices into the layout attribute array
        this.gravity = a.getInteger(R.styleable.CoordinatorLayout_Layout_android_layout_gravity, Gravity.NO_GRAVITY);
        this.anchorId = a.getResourceId(R.styleable.CoordinatorLayout_Layout_layout_anchor, View.NO_ID);
        this.anchorGravity = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_anchorGravity, Gravity.NO_GRAVITY);

        this.keyline = a.getInteger(R.styleable.CoordinatorLayout_Layout_layout_keyline, -1);

        this.insetEdge = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_insetEdge, Gravity.NO_GRAVITY);

        this.dodgeInsetEdges = a.getInt(R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges, Gravity.NO_GRAVITY);

        this.behaviorResolved = a.hasValue(R.styleable.CoordinatorLayout_Layout_layout_behavior);
        if (this.behaviorResolved) {
            String name = a.getString(R.styleable.CoordinatorLayout_Layout_layout_behavior);
            LayoutBehavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Relative names are resolved against the app package, bare names against the widget package
                if (name.startsWith(".")) {
                    // For example ".MyBehavior" becomes the app package name followed by
                    // ".MyBehavior", a bare "MyBehavior" gets the CoordinatorLayout package and a
                    // dot prepended, and names with an inner dot are used as written.
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String widgetPackage = CoordinatorLayout.class.getPackage().getName();
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    ThreadLocal cache = sConstructors;
                    Map constructors = (Map) cache.get();
                    if (constructors == null) {
                        constructors = new HashMap<>();
                        cache.set(constructors);
                    }
                    Constructor constructor = (Constructor) constructors.get(name);
                    // The class is loaded without being initialized and must declare a public
                    // constructor taking Context and AttributeSet, since getConstructor finds only
                    // public ones.
                    if (constructor == null) {
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(Context.class, AttributeSet.class);
                        constructor.setAccessible(true);
                        constructors.put(name, constructor);
                    }
                    // A new behavior is created for every params object, even when the constructor
                    // came from the cache.
                    parsed = (LayoutBehavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // Any lookup or construction failure, such as a missing class or constructor,
                    // becomes a RuntimeException naming the resolved class.
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
            this.behavior = parsed;
        }

        // Recycled before the behavior callback runs, which then sees params with gravity, anchor,
        // keyline and inset edges already read.
        a.recycle();

        if (this.behavior != null) {
            this.behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * These copy constructors pass the source only to the superclass, so size and, from margin
     * params, margins carry over, while gravity, anchor, keyline, behavior and the other fields
     * here keep their defaults.
     */
    public BehaviorLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public BehaviorLayoutParams(ViewGroup.MarginLayoutParams layoutParams) {
        super(layoutParams);
    }

    public BehaviorLayoutParams(BehaviorLayoutParams values) {
        super(values);
    }
}
