// Shim: ListAdapter's AsyncListDiffer.ListListener under the invented name recycler.AdapterListListener. It forwards to the
// adapter's onCurrentListChanged, which is empty in ListAdapter and not overridden by the app's adapter.
package recycler;

import java.util.List;

public final class AdapterListListener {
    final Adapter adapter;

    public AdapterListListener(Adapter adapter) {
        this.adapter = adapter;
    }

    public void onCurrentListChanged(List previousList, List currentList) {
    }
}
