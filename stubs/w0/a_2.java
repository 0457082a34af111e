// Shim: androidx.lifecycle.viewmodel.CreationExtras.Empty under the obfuscated name w0.a_2 (instance b).
package w0;

public final class a_2 extends b_2 {
    public static final a_2 b = new a_2();

    private a_2() {
    }
}
