// Shim: kotlin.jvm.functions.Function1 under the obfuscated name d6.l_2.
package d6;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
}
