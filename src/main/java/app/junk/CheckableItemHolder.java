package app.junk;

import databinding.ChildItemBinding;

import recycler.ViewHolder;

public final class CheckableItemHolder extends ViewHolder {
    public final JunkListAdapter owner;
    public final ChildItemBinding binding;

    public CheckableItemHolder(JunkListAdapter junkListAdapter, ChildItemBinding childItemBinding) {
        super(childItemBinding.root);
        this.owner = junkListAdapter;
        this.binding = childItemBinding;
        // Row checkboxes report through kind 0, which needs a MediaItem tag on the checkbox.
        childItemBinding.cbSelected.setOnCheckedChangeListener(new CheckChangeAction(0, junkListAdapter));
    }
}
