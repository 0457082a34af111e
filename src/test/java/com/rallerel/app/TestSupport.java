package com.rallerel.app;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

public final class TestSupport {
    private TestSupport() {
    }

    /** AndroidViewModelFactory keeps the first Application it saw in a static; each Robolectric test has a new one. */
    public static void freshViewModelFactory() throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }
}
