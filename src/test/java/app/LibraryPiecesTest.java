/*
 * Checks four small library pieces under Robolectric: the default CAM16 viewing-condition figures,
 * array copying from collections whose size() disagrees with their iterator, line-height
 * application on a TextView, and the animator update handler for two of its kinds. Each test
 * builds its own inputs and asserts on public fields or getters, and no state is shared between
 * tests.
 */
package app;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;
import app.anim.AnimatorUpdateHandler;
import app.collections.CollectionArrays;
import app.color.ViewingConditions;
import app.text.TextViewUtils;
import app.ui.drawable.AlphaDrawable;
import app.ui.view.ColorFadeView;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ViewingConditions, CollectionArrays, TextViewUtils and AnimatorUpdateHandler kinds 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    /** A collection whose size() claims {@code claimed} while its iterator yields {@code items}. */
    private static AbstractCollection<Object> lying(int claimed, Object... items) {
        // The varargs array is wrapped as a fixed list, so every call to iterator() replays
        // exactly these items while size() reports only the claimed count.
        List<Object> list = Arrays.asList(items);
        return new AbstractCollection<Object>() {
            @Override public Iterator<Object> iterator() { return list.iterator(); }
            @Override public int size() { return claimed; }
        };
    }

    @Test
    public void defaultViewingConditionsHaveStandardCam16Figures() {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        assertEquals(0.184, vc.backgroundRatio, 0.001);
        assertEquals(29.98, vc.achromaticResponse, 0.01);
        assertEquals(1.017, vc.backgroundInduction, 0.001);
        assertEquals(1.017, vc.chromaticInduction, 0.001);
        assertEquals(0.69, vc.surroundImpact, 1e-6);
        assertEquals(1.909, vc.zFactor, 0.001);
    }

    @Test
    public void toArrayAndToArrayIntoKeepTheElementsActuallyIterated() {
        CollectionArrays ca = CollectionArrays.INSTANCE;
        // toArray must follow the iterator, not size(): a claim of 3 with one element gives a
        // one-element array, and a claim of 2 with four elements still gives all four.
        assertArrayEquals(new Object[] {"a"}, ca.toArray(lying(3, "a")));
        assertArrayEquals(new Object[] {"a", "b", "c", "d"}, ca.toArray(lying(2, "a", "b", "c", "d")));
        // Big enough, fewer than claimed: the same array, null after the last element.
        String[] big = {"x", "x", "x", "x"};
        // A claim of 3 fits the four-slot array, so the elements go to indexes 0 and 1, index 2 is
        // nulled as the end marker, and index 3 keeps its old "x".
        assertSame(big, ca.toArrayInto(lying(3, "a", "b"), big));
        assertArrayEquals(new String[] {"a", "b", null, "x"}, big);
        // More than the array holds: a new array of the same component type, trimmed.
        Object[] grown = ca.toArrayInto(lying(2, "a", "b", "c", "d", "e"), new String[4]);
        // The class is checked on its own because assertArrayEquals compares contents only, and
        // the newly made copy must still be a String[].
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"a", "b", "c", "d", "e"}, grown);
    }

    @Test
    public void applyLineHeightSetsTenPixelLines() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        // An extra 40 px of spacing and a multiplier of 2 are set first, so the checks below show
        // that applyLineHeight replaced both.
        tv.setLineSpacing(40f, 2f);
        TextViewUtils.applyLineHeight(tv);
        assertEquals(10, tv.getLineHeight());
        assertEquals(1f, tv.getLineSpacingMultiplier(), 0f);
    }

    @Test
    public void animatorUpdateFadesColorFadeViewAndAlphaDrawableView() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Linear interpolation makes the animated value equal the fraction, so setting the
        // fraction to 0.5 gives a value of 0.5 without running the animator on a looper.
        animator.setInterpolator(null); // linear
        animator.setCurrentFraction(0.5f);

        // Kind 1: 0.5 -> drawable alpha 127, which ColorDrawable applies to its 0x66 base: 102 * 127 >> 8 = 50.
        ColorFadeView fade = new ColorFadeView(RuntimeEnvironment.getApplication());
        new AnimatorUpdateHandler(1, fade).onAnimationUpdate(animator);
        assertEquals(0.5f, fade.getFadeFraction(), 0f);
        assertEquals(50, fade.backgroundDrawable.getAlpha());

        // Kind 2 (any kind but 0 and 1): the content view's alpha.
        View content = new View(RuntimeEnvironment.getApplication());
        // The AlphaDrawable wraps the content view, and kind 2 writes the animated 0.5 straight to
        // that view's alpha.
        new AnimatorUpdateHandler(2, new AlphaDrawable(content)).onAnimationUpdate(animator);
        assertEquals(0.5f, content.getAlpha(), 0f);
    }
}
