// Shim: kotlin.jvm.internal.Intrinsics and ViewBindings.findChildViewById under the invented name runtime.Checks.
package runtime;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compareLongs(long first, long second) {
        return Intrinsics.compare(first, second);
    }

    public static int compareChars(char first, char second) {
        return Intrinsics.compare(first, second);
    }

    public static View findChildViewById(int id, View root) {
        return t5.p_2.X(id, root);
    }
}
