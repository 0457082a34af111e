/*
 * Rebuilds SparseSavedState objects from a Parcel for Android's Parcelable machinery, with or
 * without a class loader, and makes arrays typed SparseSavedState.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.layout.SparseSavedState;

/**
 * Parcelable creator shared by saved-state classes; kind 2 reads a {@link SparseSavedState}.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new SparseSavedState(in, loader);
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        // Passes a null loader, so both entry points end in the same constructor.
        return createFromParcel(in, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SparseSavedState[size];
    }
}
