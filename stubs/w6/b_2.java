// Shim: androidx.transition.PathMotion merged with ViewUtilsBase under the obfuscated name w6.b_2 ((int kind, Object) ctor).
package w6;

public class b_2 {
    public b_2(int kind, Object arg) {
    }
}
