// Shim: androidx.recyclerview.widget.ListUpdateCallback under the invented name recycler.UpdateCallback.
package recycler;

import androidx.recyclerview.widget.ListUpdateCallback;

public interface UpdateCallback extends ListUpdateCallback {
}
