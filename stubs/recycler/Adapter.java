// Shim: androidx.recyclerview.widget.RecyclerView.Adapter under the invented name recycler.Adapter. Subclasses override either
// onCreateViewHolder(RecyclerView)/onBindViewHolder or createHolder/bind; observable.notifyChanged() = notifyDataSetChanged.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Adapter extends RecyclerView.Adapter<ViewHolder> {
    public final Observable observable = new Observable();

    public ViewHolder onCreateViewHolder(RecyclerView parent) {
        return createHolder(parent);
    }

    public ViewHolder createHolder(RecyclerView parent) {
        throw new UnsupportedOperationException();
    }

    public void bind(ViewHolder holder, int position) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, position);
    }

    public final class Observable {
        public void notifyChanged() {
            notifyDataSetChanged();
        }
    }
}
