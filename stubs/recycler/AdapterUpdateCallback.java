// Shim: androidx.recyclerview.widget.AdapterListUpdateCallback under the invented name recycler.AdapterUpdateCallback (hands on to it).
package recycler;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUpdateCallback implements UpdateCallback {
    private final AdapterListUpdateCallback d;

    public AdapterUpdateCallback(RecyclerView.Adapter adapter) {
        d = new AdapterListUpdateCallback(adapter);
    }

    @Override
    public void onInserted(int position, int count) {
        d.onInserted(position, count);
    }

    @Override
    public void onRemoved(int position, int count) {
        d.onRemoved(position, count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        d.onMoved(fromPosition, toPosition);
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        d.onChanged(position, count, payload);
    }
}
