// Shim: an R8 string-concatenation outline under the invented name strings.StringUtil.
package strings;

public final class StringUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
