// Shim: kotlin.collections.CollectionsKt.addAll (arguments swapped by R8) under the invented name
// runtime.CollectionSupport.
package runtime;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class CollectionSupport {
    public static <T> boolean addAllTo(Iterable<? extends T> elements, Collection<? super T> destination) {
        return CollectionsKt.addAll(destination, elements);
    }
}
