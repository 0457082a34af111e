package app.junk;

import android.view.View;
import android.view.ViewGroup;

import com.rallerel.app.R;
import com.rallerel.app.databinding.ItemMediaSuggestBinding;

import java.util.LinkedHashSet;

import transition.TransitionManager;

/**
 * Group header click: expands or collapses the group at position, with the same visibility and
 * label rules as MediaSuggestAdapter.onBindViewHolder. The change is animated by a delayed
 * transition on the card.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final MediaSuggestAdapter adapter;
    public final int position;
    public final ItemMediaSuggestBinding binding;

    public ExpandClickListener(MediaSuggestAdapter adapter, int position, GroupViewHolder holder, ItemMediaSuggestBinding binding) {
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        LinkedHashSet expandedPositions = this.adapter.expandedPositions;
        Integer key = Integer.valueOf(this.position);
        boolean expand = !expandedPositions.remove(key);
        if (expand) {
            expandedPositions.add(key);
        }
        ItemMediaSuggestBinding binding = this.binding;
        View root = binding.root;
        TransitionManager.beginDelayedTransition((ViewGroup) root, null);
        binding.layoutExpanded.setVisibility(expand ? View.VISIBLE : View.GONE);
        binding.tvExpandIcon.setText(root.getContext().getString(expand ? R.string.label_collapse : R.string.label_expand));
    }
}
