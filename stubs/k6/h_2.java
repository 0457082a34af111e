// Shim: kotlin.text.StringsKt (contains, trim) under the obfuscated name k6.h_2.
package k6;

import kotlin.text.StringsKt;

public final class h_2 {
    public static boolean U1(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static CharSequence r2(CharSequence text) {
        return StringsKt.trim(text);
    }
}
