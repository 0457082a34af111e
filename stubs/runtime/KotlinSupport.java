// Shim: kotlin.jvm.internal.Intrinsics, CollectionsKt.getLastIndex and ViewBindings.findChildViewById under the
// invented name runtime.KotlinSupport.
package runtime;

import android.view.View;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class KotlinSupport {
    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static View findChildViewById(int id, View root) {
        return t5.p_2.X(id, root);
    }
}
