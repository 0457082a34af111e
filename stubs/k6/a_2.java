// Shim: kotlin.text.Charsets under the obfuscated name k6.a_2.
package k6;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;
}
