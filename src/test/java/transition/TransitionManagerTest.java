/*
 * Checks that an AutoTransition started by TransitionManager.beginDelayedTransition on a vertical
 * LinearLayout first fades out a view being hidden. Only then does it move the view below it up,
 * and its listener gets start then end. A separate ValueAnimator samples both views on every frame
 * while the main looper advances 3 seconds of virtual time.
 */
package transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionManagerTest {
    @Test
    public void delayedTransitionFadesOutThenMovesAndNotifies() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Two children 50 px high, so moved sits at top 50 until hidden is gone.
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        View hidden = new View(activity);
        View moved = new View(activity);
        root.addView(hidden, new LinearLayout.LayoutParams(100, 50));
        root.addView(moved, new LinearLayout.LayoutParams(100, 50));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, moved.getTop());

        List<String> events = new ArrayList<>();
        AutoTransition transition = new AutoTransition();
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionStart(Transition t) {
                events.add("start");
            }

            @Override
            public void onTransitionEnd(Transition t) {
                events.add("end");
            }
        });
        TransitionManager.beginDelayedTransition(root, transition);
        // Only this change, made after beginDelayedTransition, is animated.
        hidden.setVisibility(View.GONE);
        // Samples every animation frame: fading (alpha between 0 and 1, not moved yet), then moving.
        boolean[] seen = new boolean[2];
        ValueAnimator sampler = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        sampler.addUpdateListener(a -> {
            float alpha = hidden.getTransitionAlpha();
            // The fade sample counts only before any move has been seen, so both flags together
            // prove the fade came first.
            seen[0] |= alpha > 0f && alpha < 1f && hidden.getVisibility() == View.VISIBLE && moved.getTop() == 50 && !seen[1];
            seen[1] |= moved.getTop() > 0 && moved.getTop() < 50 && hidden.getVisibility() == View.GONE;
        });
        sampler.start();
        // Advancing 3000 ms runs past the sampler's 2000 ms, and the asserts below expect the
        // transition to have ended by then too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(seen[0] && seen[1]);
        // At the end the moved view sits at 0 and the hidden view's transition alpha is back to 1.
        assertEquals(0, moved.getTop());
        assertEquals(1f, hidden.getTransitionAlpha(), 0f);
        assertEquals(List.of("start", "end"), events);
    }
}
