/*
 * Builds creation extras from EmptyCreationExtras.INSTANCE by default, or from given extras, by
 * putting all of their map entries into this object's map.
 */
package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCreationExtras extends BaseCreationExtras {
    public DefaultCreationExtras() {
        this(EmptyCreationExtras.INSTANCE);
    }

    public DefaultCreationExtras(BaseCreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");

        map.putAll(initialExtras.map);
    }
}
