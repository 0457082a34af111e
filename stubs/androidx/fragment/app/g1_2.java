// Shim: androidx.fragment.app.FragmentViewLifecycleOwner under the obfuscated name g1_2 (wraps the real view lifecycle owner).
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class g1_2 implements LifecycleOwner {
    final LifecycleOwner d;

    g1_2(LifecycleOwner d) {
        this.d = d;
    }

    @Override
    public Lifecycle getLifecycle() {
        return d.getLifecycle();
    }
}
