// Shim: kotlin.collections.CollectionsKt (sortedWith) under the obfuscated name t5.k_2.
package t5;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    public static <T> List<T> d2(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }
}
