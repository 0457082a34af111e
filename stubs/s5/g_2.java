// Shim: kotlin.Triple under the obfuscated name s5.g_2.
package s5;

public final class g_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public g_2(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
