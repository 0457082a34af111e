/*
 * Holds one child media row and gives its checkbox a kind-0 CheckChangeAction, so every checked
 * change reaches the owning JunkListAdapter's helper with the row's tagged MediaItem.
 */
package app.junk;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.app.databinding.ItemMediaChildBinding;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {
    public final JunkListAdapter owner;
    public final ItemMediaChildBinding binding;

    public CheckableItemHolder(JunkListAdapter owner, ItemMediaChildBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
        binding.cbSelected.setOnCheckedChangeListener(new CheckChangeAction(0, owner));
    }
}
