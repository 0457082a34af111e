// Shim: kotlinx.coroutines.CoroutineScope under the obfuscated name l6.t_2.
package l6;

import kotlinx.coroutines.CoroutineScope;

public interface t_2 extends CoroutineScope {
    // A real scope seen through this type; null and t_2 pass unchanged.
    static t_2 of(Object scope) {
        if (scope == null || scope instanceof t_2) {
            return (t_2) scope;
        }
        return ((CoroutineScope) scope)::getCoroutineContext;
    }
}
