/*
 * Builds a view model by running the initializer registered for exactly the requested class,
 * passing it the creation extras, and throws IllegalArgumentException when none matches.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates view models with the initializer registered for the requested class; the last
 * matching initializer wins.
 */
public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModel viewModel = null;
        // The loop never stops early, so a later matching initializer overwrites an earlier
        // result; if that later one returns something other than a ViewModel, the result becomes
        // null and the exception is thrown.
        for (ViewModelInitializer initializer : initializers) {
            if (Intrinsics.areEqual(initializer.viewModelClass, modelClass)) {
                var created = initializer.initializer.invoke(extras);
                viewModel = created instanceof ViewModel model ? model : null;
            }
        }
        if (viewModel != null) {
            return viewModel;
        } else {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
    }
}
