// Shim: androidx.lifecycle.ViewModelProvider under the obfuscated name d.e_2 (e = get).
package d;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class e_2 extends ViewModelProvider {
    public e_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public final ViewModel e(Class modelClass) {
        return get(modelClass);
    }
}
