// Shim: androidx.lifecycle.viewmodel.CreationExtras.Empty under the invented name app.viewmodel.EmptyCreationExtras.
package app.viewmodel;

public final class EmptyCreationExtras extends BaseCreationExtras {
    public static final EmptyCreationExtras INSTANCE = new EmptyCreationExtras();

    private EmptyCreationExtras() {
    }
}
