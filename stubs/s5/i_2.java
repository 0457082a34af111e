// Shim: kotlin.Unit under the obfuscated name s5.i_2 (x5.i_2 hands the real kotlin.Unit on to the coroutine machinery).
package s5;

public final class i_2 {
    public static final i_2 a = new i_2();
}
