// Shim: androidx.recyclerview.widget.AsyncDifferConfig.Builder under the invented name recycler.DifferConfigBuilder (fields the
// inlined build() reads and writes).
package recycler;

import java.util.concurrent.Executor;

public final class DifferConfigBuilder {
    public static final Object executorLock = new Object();
    public static Executor diffExecutor;
    public Executor executor;
}
