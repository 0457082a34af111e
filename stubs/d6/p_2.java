// Shim: kotlin.jvm.functions.Function2 under the obfuscated name d6.p_2, whose invoke is named c.
package d6;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object c(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return c(first, second);
    }
}
