// Shim: androidx.lifecycle.ViewModelLazy under the obfuscated name w0_2 (hands on to the real ViewModelLazy).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

public final class w0_2 {
    private final ViewModelLazy<ViewModel> lazy;

    public w0_2(KClass viewModelClass, d6.a_2 storeProducer, d6.a_2 factoryProducer, d6.a_2 extrasProducer) {
        lazy = new ViewModelLazy<>((KClass<ViewModel>) viewModelClass,
                () -> (ViewModelStore) storeProducer.invoke(),
                () -> (ViewModelProvider.Factory) factoryProducer.invoke(),
                () -> (CreationExtras) extrasProducer.invoke());
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
