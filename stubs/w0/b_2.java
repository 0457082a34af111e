// Shim: androidx.lifecycle.viewmodel.CreationExtras under the obfuscated name w0.b_2.
package w0;

public class b_2 extends app.viewmodel.BaseCreationExtras {
}
