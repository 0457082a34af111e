// Shim: androidx.lifecycle.ViewModelStoreOwner under the obfuscated name d1_2.
package androidx.lifecycle;

public interface d1_2 extends ViewModelStoreOwner {
}
