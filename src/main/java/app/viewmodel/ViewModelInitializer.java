package app.viewmodel;

import androidx.lifecycle.SavedStateHandlesVM;

import functions.OneArgFunction;

/**
 * Initializer for a specific `viewModel` of the viewModelProvider
 *
 */
public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final OneArgFunction initializer;

    public ViewModelInitializer(Class viewModelClass) {
        // The function always creates a SavedStateHandlesVM; only viewModelClass differs.
        OneArgFunction initializer = extras -> new SavedStateHandlesVM();
        this.viewModelClass = viewModelClass;
        this.initializer = initializer;
    }
}
