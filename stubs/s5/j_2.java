// Shim: kotlin.UnsafeLazyImpl (lazy(LazyThreadSafetyMode.NONE)) under the obfuscated name s5.j_2.
package s5;

public final class j_2 implements a_2 {
    public d6.a_2 a;
    public Object b = h_2.a;

    @Override
    public Object getValue() {
        if (b == h_2.a) {
            b = a.invoke();
            a = null;
        }
        return b;
    }
}
