package transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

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
        d.o_2 activity = Robolectric.buildActivity(d.o_2.class).setup().get();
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
        transition.addListener(new FolderFilter() {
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
        hidden.setVisibility(View.GONE);

        // Fade-out first: the hidden view is still drawn, half transparent, and nothing moved yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        float alpha = hidden.getTransitionAlpha();
        assertTrue(alpha > 0f && alpha < 1f);
        assertEquals(View.VISIBLE, hidden.getVisibility());
        assertEquals(50, moved.getTop());
        assertEquals(List.of("start"), events);

        // Then the bounds change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(moved.getTop() > 0 && moved.getTop() < 50);
        assertEquals(View.GONE, hidden.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, moved.getTop());
        assertEquals(50, moved.getBottom());
        assertEquals(1f, hidden.getTransitionAlpha(), 0f);
        assertEquals(List.of("start", "end"), events);
        assertTrue(TransitionManager.getRunningTransitions().get(root).isEmpty());
    }
}
