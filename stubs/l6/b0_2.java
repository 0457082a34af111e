// Shim: kotlinx.coroutines.Dispatchers (IO) under the obfuscated name l6.b0_2.
package l6;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class b0_2 {
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
