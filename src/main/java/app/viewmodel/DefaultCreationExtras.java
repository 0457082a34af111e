package app.viewmodel;

import runtime.Checks;

public final class DefaultCreationExtras extends BaseCreationExtras {
    public DefaultCreationExtras() {
        // Starts with the entries of EmptyCreationExtras.INSTANCE.
        this(EmptyCreationExtras.INSTANCE);
    }

    public DefaultCreationExtras(BaseCreationExtras initialExtras) {
        Checks.checkParameter(initialExtras, "initialExtras");

        // Starts with every entry of initialExtras.
        map.putAll(initialExtras.map);
    }
}
