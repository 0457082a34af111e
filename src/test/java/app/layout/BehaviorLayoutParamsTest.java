package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;

import com.rallerel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Builds BehaviorLayoutParams from an attribute set to check three things: the layout_behavior
 * class name is instantiated and attached to the params, the keyline is recorded, and an unknown
 * bare name fails with a message naming the fully qualified class it looked up.
 */
@RunWith(RobolectricTestRunner.class)
public class BehaviorLayoutParamsTest {
    /**
     * Probe has the (Context, AttributeSet) constructor used to build a behavior from its name,
     * and it records the params passed to its attach hook.
     */
    public static class Probe extends LayoutBehavior {
        BehaviorLayoutParams attachedTo;

        public Probe(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void onAttachedToLayoutParams(BehaviorLayoutParams params) {
            attachedTo = params;
        }
    }

    /**
     * Width and height are included because layout params inflation reads them from the same set;
     * the keyline is 2, and the behavior name is whatever the caller passes.
     */
    private static AttributeSet attrs(String behavior) {
        return Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "10px")
                .addAttribute(android.R.attr.layout_height, "20px")
                .addAttribute(R.attr.layout_keyline, "2")
                .addAttribute(R.attr.layout_behavior, behavior)
                .build();
    }

    @Test
    public void buildsTheNamedBehaviorOrNamesTheResolvedClass() {
        Context context = RuntimeEnvironment.getApplication();
        BehaviorLayoutParams params = new BehaviorLayoutParams(context, attrs(Probe.class.getName()));
        assertTrue(params.behaviorResolved);
        assertEquals(2, params.keyline);
        // The same params object reached the behavior's attach hook, so both building and
        // attaching happen inside the constructor.
        assertSame(params, ((Probe) params.behavior).attachedTo);

        // A bare name is looked up in CoordinatorLayout's package.
        try {
            new BehaviorLayoutParams(context, attrs("Missing"));
            // Reaching this line means nothing was thrown, which fails the test; AssertionError is
            // an Error, so the RuntimeException catch below does not swallow it.
            throw new AssertionError();
        } catch (RuntimeException e) {
            assertEquals("Could not inflate Behavior subclass androidx.coordinatorlayout.widget.Missing", e.getMessage());
        }
    }
}
