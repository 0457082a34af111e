// Shim: kotlin.Pair under the obfuscated name s5.c_2.
package s5;

public final class c_2 {
    public final Object a;
    public final Object b;

    public c_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
