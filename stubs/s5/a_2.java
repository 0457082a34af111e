// Shim: kotlin.Lazy under the obfuscated name s5.a_2.
package s5;

public interface a_2 {
    Object getValue();
}
