/*
 * Shows one card per MediaSuggestGroup, each expandable into a nested list of its items, and
 * tracks which items are selected. Selection lives in one set of file paths that every child
 * JunkListAdapter, ItemToggleAction and SelectAllClickListener reads or writes, so they all share
 * the same state; expansion is a set of card positions. Binding rebuilds a card's labels,
 * listeners and child adapter from these two sets, and getSelectedItems maps the path set back to
 * MediaItem objects.
 */
package app.junk;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rallerel.app.R;
import com.rallerel.app.databinding.ItemMediaSuggestBinding;
import com.rallerel.app.model.MediaItem;
import com.rallerel.app.model.MediaSuggestGroup;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.upload.ViewModelOwnerLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MediaSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Invoked after each selection change made by a row toggle or a select-all click.
     */
    public final Function0 onSelectionChanged;
    /**
     * Holds MediaSuggestGroup objects; a card's adapter position indexes into this list.
     */
    public final ArrayList groups;
    /**
     * File paths of selected items; only membership is read, so insertion order has no effect
     * here.
     */
    public final LinkedHashSet selectedPaths;
    /**
     * Adapter positions of expanded cards, not group identities, so the set refers to whatever
     * group sits at that index.
     */
    public final LinkedHashSet expandedPositions;

    public MediaSuggestAdapter(ViewModelOwnerLambda onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
        this.groups = new ArrayList();
        this.selectedPaths = new LinkedHashSet();
        this.expandedPositions = new LinkedHashSet();
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GroupViewHolder holder = (GroupViewHolder) viewHolder;
        // Fetched outside the try, so an out-of-range position throws instead of being logged.
        MediaSuggestGroup group = (MediaSuggestGroup) this.groups.get(position);
        MediaSuggestAdapter adapter = holder.parentAdapter;
        Intrinsics.checkNotNullParameter(group, "group");
        try {
            // Recorded first so updateSelectLabel, called later from child toggles, finds this
            // card's group.
            holder.position = position;
            // Expansion is looked up by position, so inserting or removing groups shifts which
            // cards appear expanded.
            boolean expanded = adapter.expandedPositions.contains(Integer.valueOf(position));
            List<MediaItem> items = group.getItems();
            boolean anySelected = false;
            LinkedHashSet selectedPaths = adapter.selectedPaths;
            boolean allSelected = true;
            // Computes allSelected = every item selected. It stays true for an empty group.
            if (!(items instanceof Collection) || !items.isEmpty()) {
                Iterator<MediaItem> it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (!selectedPaths.contains(it.next().getFilePath())) {
                        allSelected = false;
                        break;
                    }
                }
            }
            // Computes anySelected = any item selected. It stays false for an empty group.
            if (!(items instanceof Collection) || !items.isEmpty()) {
                Iterator<MediaItem> it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (selectedPaths.contains(it.next().getFilePath())) {
                        anySelected = true;
                        break;
                    }
                }
            }
            ItemMediaSuggestBinding binding = holder.binding;
            binding.tvGroupName.setText(group.getCategoryName());
            binding.tvGroupDesc.setText(group.getDescription());
            binding.tvGroupSize.setText(group.getTotalSizeFormatted());
            TextView expandIconView = binding.tvExpandIcon;
            View root = binding.root;
            expandIconView.setText(expanded ? root.getContext().getString(R.string.label_collapse) : root.getContext().getString(R.string.label_expand));
            binding.btnSelectAll.setText(allSelected ? root.getContext().getString(R.string.label_deselect_all) : root.getContext().getString(R.string.label_select_all));
            // Listeners are recreated on each bind so they capture this position and group instead
            // of those from an earlier bind of the recycled holder.
            binding.layoutHeader.setOnClickListener(new ExpandClickListener(adapter, position, holder, binding));
            binding.btnSelectAll.setOnClickListener(new SelectAllClickListener(group, holder, adapter));
            ItemToggleAction itemToggleAction = new ItemToggleAction(adapter, holder);
            // A fresh child adapter per bind is handed the current items, the shared selectedPaths
            // and the toggle callback.
            holder.childAdapter = new JunkListAdapter(items, selectedPaths, itemToggleAction);
            RecyclerView recyclerView = binding.rvChildItems;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
            recyclerView.setAdapter(holder.childAdapter);
            // Collapsed cards still build the child list but hide it with GONE.
            binding.layoutExpanded.setVisibility(expanded ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.e("MediaSuggestAdapter", "bind failed: " + e.getMessage(), e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_suggest, parent, false);
        // id tracks the id currently being looked up, so the exception names the first required
        // view that is missing.
        int id = R.id.btn_select_all;
        MaterialButton selectAllButton = ViewBindings.findChildViewById(view, R.id.btn_select_all);
        if (selectAllButton != null) {
            id = R.id.layout_expanded;
            LinearLayout expandedLayout = ViewBindings.findChildViewById(view, R.id.layout_expanded);
            if (expandedLayout != null) {
                id = R.id.layout_header;
                LinearLayout headerLayout = ViewBindings.findChildViewById(view, R.id.layout_header);
                if (headerLayout != null) {
                    id = R.id.rv_child_items;
                    RecyclerView childItemsView = ViewBindings.findChildViewById(view, R.id.rv_child_items);
                    if (childItemsView != null) {
                        id = R.id.tv_expand_icon;
                        TextView expandIconView = ViewBindings.findChildViewById(view, R.id.tv_expand_icon);
                        if (expandIconView != null) {
                            id = R.id.tv_group_desc;
                            TextView groupDescView = ViewBindings.findChildViewById(view, R.id.tv_group_desc);
                            if (groupDescView != null) {
                                id = R.id.tv_group_name;
                                TextView groupNameView = ViewBindings.findChildViewById(view, R.id.tv_group_name);
                                if (groupNameView != null) {
                                    id = R.id.tv_group_size;
                                    TextView groupSizeView = ViewBindings.findChildViewById(view, R.id.tv_group_size);
                                    if (groupSizeView != null) {
                                        // The inflated root is cast to MaterialCardView, so the
                                        // layout's root element must be one.
                                        return new GroupViewHolder(this, new ItemMediaSuggestBinding((MaterialCardView) view, selectAllButton, expandedLayout, headerLayout, childItemsView, expandIconView, groupDescView, groupNameView, groupSizeView));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then names that view, e.g. a layout that
        // has every view up to tv_group_name but lacks it reports tv_group_name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Flattens all groups' items in group order, then keeps those whose path is selected. An item
     * whose path appears in two groups is returned twice; with no groups or an empty selection the
     * result is empty.
     */
    public final ArrayList getSelectedItems() {
        ArrayList groups = this.groups;
        ArrayList allItems = new ArrayList();
        Iterator it = groups.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(allItems, ((MediaSuggestGroup) it.next()).getItems());
        }
        ArrayList selected = new ArrayList();
        for (Object item : allItems) {
            if (this.selectedPaths.contains(((MediaItem) item).getFilePath())) {
                selected.add(item);
            }
        }
        return selected;
    }
}
