// Shim: kotlin.jvm.internal.ClassReference (the KClass of a Java class) under the obfuscated name e6.c_2.
package e6;

public final class c_2 {
    public final Class<?> a;

    public c_2(Class<?> jClass) {
        t5.p_2.u(jClass, "jClass");
        this.a = jClass;
    }
}
