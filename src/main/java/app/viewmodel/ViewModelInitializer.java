package app.viewmodel;

import androidx.lifecycle.p0_2;

import functions.OneArgFunction;

/**
 * Initializer for a specific `viewModel` of the viewModelProvider
 *
 */
public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final OneArgFunction initializer;

    public ViewModelInitializer(Class viewModelClass) {
        // The function is always p0_2.b; only viewModelClass differs between instances.
        p0_2 initializer = p0_2.b;
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
