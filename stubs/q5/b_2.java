// Shim: an R8 string-concatenation outline under the obfuscated name q5.b_2.
package q5;

public final class b_2 {
    public static String k(String first, String second) {
        return first + second;
    }
}
