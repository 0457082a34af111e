// Shim: ListAdapter's AsyncListDiffer.ListListener under the invented name recycler.AdapterListListener. It forwards to the
// adapter's onCurrentListChanged, which is empty in ListAdapter and not overridden by the app's adapter.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class AdapterListListener {
    final RecyclerView.Adapter adapter;

    public AdapterListListener(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void onCurrentListChanged(List previousList, List currentList) {
    }
}
