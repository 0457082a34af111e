// Shim: androidx.lifecycle.ViewModelProvider.Factory under the obfuscated name z0_2 (hands on to the real factory it wraps).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class z0_2 implements ViewModelProvider.Factory {
    final ViewModelProvider.Factory d;

    public z0_2(ViewModelProvider.Factory d) {
        this.d = d;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return d.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return d.create(modelClass, extras);
    }
}
