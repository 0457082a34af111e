// Shim: androidx.customview.view.AbsSavedState under the invented name savedstate.ParcelableState (superState made visible).
package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public abstract class ParcelableState extends AbsSavedState {
    public final Parcelable superState;

    protected ParcelableState(Parcelable superState) {
        super(superState);
        this.superState = getSuperState();
    }

    protected ParcelableState(Parcel in, ClassLoader loader) {
        super(in, loader);
        superState = getSuperState();
    }
}
