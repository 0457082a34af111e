package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;

public class InitializerViewModelFactoryTest {
    @Test
    public void createsTheRegisteredViewModelOnly() {
        InitializerViewModelFactory factory = new InitializerViewModelFactory(new ViewModelInitializer(SavedStateHandlesVM.class));
        ViewModel created = new ViewModelProvider(new ViewModelStore(), factory, new DefaultCreationExtras())
                .get(SavedStateHandlesVM.class);
        assertTrue(created instanceof SavedStateHandlesVM);
        try {
            factory.create(ViewModel.class, new DefaultCreationExtras());
            throw new AssertionError();
        } catch (IllegalArgumentException e) {
            assertEquals("No initializer set for given class androidx.lifecycle.ViewModel", e.getMessage());
        }
    }
}
