// Shim: kotlin.jvm.internal.Reflection (its factory field) under the obfuscated name e6.o_2.
package e6;

import kotlin.jvm.internal.ReflectionFactory;

public final class o_2 {
    public static final ReflectionFactory a = new ReflectionFactory();
}
