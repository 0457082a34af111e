package app.junk;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.app.databinding.ItemMediaChildBinding;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {
    public final JunkListAdapter owner;
    public final ItemMediaChildBinding binding;

    public CheckableItemHolder(JunkListAdapter junkListAdapter, ItemMediaChildBinding childItemBinding) {
        super(childItemBinding.root);
        this.owner = junkListAdapter;
        this.binding = childItemBinding;
        // Row checkboxes report through kind 0, which needs a MediaItem tag on the checkbox.
        childItemBinding.cbSelected.setOnCheckedChangeListener(new CheckChangeAction(0, junkListAdapter));
    }
}
