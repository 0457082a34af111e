// Shim: androidx.lifecycle.viewmodel.CreationExtras under the invented name app.viewmodel.BaseCreationExtras (its own map made visible).
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

public abstract class BaseCreationExtras extends CreationExtras {
    public final Map map = getMap$lifecycle_viewmodel_release();

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) map.get(key);
    }
}
