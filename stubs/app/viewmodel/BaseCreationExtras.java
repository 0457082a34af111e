// Shim: androidx.lifecycle.viewmodel.CreationExtras under the invented name app.viewmodel.BaseCreationExtras (its map made visible).
package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseCreationExtras extends CreationExtras {
    public final Map map = new LinkedHashMap();

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) map.get(key);
    }
}
