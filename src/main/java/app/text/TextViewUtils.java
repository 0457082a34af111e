/*
 * Thin static wrappers over platform text and drawable calls.
 */
package app.text;

import android.graphics.drawable.AnimatedImageDrawable;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class TextViewUtils {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void disableRepeat(AnimatedImageDrawable animatedImageDrawable) {
        // A repeat count of 0 makes the animation play once.
        animatedImageDrawable.setRepeatCount(0);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is discarded.
        builder.build();
    }

    public static void applyLineHeight(TextView textView) {
        // The value 10 is in pixels.
        textView.setLineHeight(10);
    }
}
