// Shim: kotlin.collections.EmptyList under the obfuscated name t5.m_2.
package t5;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    public static final List<Object> a = CollectionsKt.emptyList();
}
