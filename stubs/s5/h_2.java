// Shim: kotlin.UNINITIALIZED_VALUE under the obfuscated name s5.h_2.
package s5;

public final class h_2 {
    public static final h_2 a = new h_2();
}
