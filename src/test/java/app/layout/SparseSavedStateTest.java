/*
 * Writes SparseSavedState to a Parcel and reads it back through its CREATOR, to check that the
 * super state and the per-id child Bundles survive the round trip.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.os.Parcel;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SparseSavedStateTest {
    private static SparseSavedState roundTrip(SparseSavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed so that the creator reads from the start of what was just
        // written.
        parcel.setDataPosition(0);
        return SparseSavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void childStatesSurviveAParcel() {
        SparseSavedState state = new SparseSavedState(AbsSavedState.EMPTY_STATE);
        state.sparseStates = new SparseArray();
        Bundle child = new Bundle();
        child.putString("k", "v");
        state.sparseStates.put(7, child);
        SparseSavedState restored = roundTrip(state);
        // The test expects the shared EMPTY_STATE instance back, not merely an equal copy.
        assertSame(AbsSavedState.EMPTY_STATE, restored.getSuperState());
        assertEquals(7, restored.sparseStates.keyAt(0));
        // Key 7 and its Bundle come back at index 0, so the id and the stored string both survive.
        assertEquals("v", ((Bundle) restored.sparseStates.valueAt(0)).getString("k"));
        // No child states come back as an empty array.
        assertEquals(0, roundTrip(new SparseSavedState(AbsSavedState.EMPTY_STATE)).sparseStates.size());
    }
}
