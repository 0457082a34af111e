// Shim: androidx.lifecycle.HasDefaultViewModelProviderFactory under the obfuscated name j_2.
package androidx.lifecycle;

public interface j_2 extends HasDefaultViewModelProviderFactory {
    @Override
    z0_2 getDefaultViewModelProviderFactory();

    @Override
    w0.b_2 getDefaultViewModelCreationExtras();
}
