/*
 * Checks that InitializerViewModelFactory builds the class its ViewModelInitializer was registered
 * for and rejects any other class. A ViewModelProvider over a new store receives a wrapping
 * factory that records the CreationExtras it is given before delegating. This proves the entries
 * passed to the provider arrive at create. A direct request for plain ViewModel must throw
 * IllegalArgumentException with an exact message.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.junit.Test;

public class InitializerViewModelFactoryTest {
    @Test
    public void createsTheRegisteredViewModelOnly() {
        InitializerViewModelFactory factory = new InitializerViewModelFactory(new ViewModelInitializer(SavedStateHandlesVM.class));
        // The extras handed to the provider reach the factory.
        DefaultCreationExtras extras = new DefaultCreationExtras();
        // An anonymous subclass gives a key distinct from any other, so reading "given" back
        // through it can only come from this map.
        CreationExtras.Key<String> key = new CreationExtras.Key<String>() { };
        extras.map.put(key, "given");
        CreationExtras[] seen = new CreationExtras[1];
        ViewModel created = new ViewModelProvider(new ViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras creationExtras) {
                seen[0] = creationExtras;
                return (T) factory.create(modelClass, creationExtras);
            }
        }, extras).get(SavedStateHandlesVM.class);
        assertTrue(created instanceof SavedStateHandlesVM);
        assertEquals("given", seen[0].get(key));
        try {
            factory.create(ViewModel.class, new DefaultCreationExtras());
            // Reached only if create returned normally, which fails the test.
            throw new AssertionError();
        } catch (IllegalArgumentException e) {
            assertEquals("No initializer set for given class androidx.lifecycle.ViewModel", e.getMessage());
        }
    }
}
