// Shim: kotlin.jvm.functions.Function0 under the obfuscated name d6.a_2.
package d6;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0<Object> {
}
