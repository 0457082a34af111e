// Shim: androidx.recyclerview.widget.AsyncDifferConfig under the invented name config.DifferConfig (its ctor is private in the
// library; the trailing int is R8's merge tag and unused).
package config;

import androidx.recyclerview.widget.DiffUtil;

import java.util.concurrent.Executor;

public final class DifferConfig {
    public final Executor mainThreadExecutor;
    public final Executor backgroundExecutor;
    public final DiffUtil.ItemCallback diffCallback;

    public DifferConfig(Executor mainThreadExecutor, Executor backgroundExecutor, DiffUtil.ItemCallback diffCallback, int tag) {
        this.mainThreadExecutor = mainThreadExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.diffCallback = diffCallback;
    }
}
