package app.viewmodel;

import androidx.lifecycle.SavedStateHandlesVM;

import kotlin.jvm.functions.Function1;

/**
 * Initializer for a specific `viewModel` of the viewModelProvider
 *
 */
public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final Function1 initializer;

    public ViewModelInitializer(Class viewModelClass) {
        // The function always creates a SavedStateHandlesVM; only viewModelClass differs.
        Function1 initializer = extras -> new SavedStateHandlesVM();
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
