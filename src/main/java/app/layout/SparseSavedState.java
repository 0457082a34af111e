/*
 * Writes a sparse array of child Parcelable states into a parcel and reads it back, on top of the
 * superclass's saved state. The layout is a count, then an int array of keys, then a Parcelable
 * array of states, and the reading constructor consumes them in that same order.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

import common.StateCreator;

/**
 * Saved state holding a sparse array of child states keyed by id.
 */
public final class SparseSavedState extends AbsSavedState {

    public SparseArray sparseStates;

    public SparseSavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        // The array is sized from the stored count, so readIntArray matches the written length.
        int size = in.readInt();
        int[] ids = new int[size];
        in.readIntArray(ids);
        Parcelable[] states = in.readParcelableArray(classLoader);
        this.sparseStates = new SparseArray(size);
        for (int i = 0; i < size; i++) {
            // append suits here because keys were written in the ascending order that keyAt
            // returns.
            this.sparseStates.append(ids[i], states[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // A null array is written as count 0 with two empty arrays, so reading it back yields an
        // empty, non-null array.
        int size = this.sparseStates != null
                ? this.sparseStates.size()
                : 0;
        out.writeInt(size);
        int[] ids = new int[size];
        Parcelable[] states = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            ids[i] = this.sparseStates.keyAt(i);
            states[i] = (Parcelable) this.sparseStates.valueAt(i);
        }
        out.writeIntArray(ids);
        out.writeParcelableArray(states, flags);
    }

    public SparseSavedState(Parcelable superState) {
        super(superState);
    }

    public static final Parcelable.Creator<SparseSavedState> CREATOR = new StateCreator(2);

}
