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

/**
 * Outer list of suggestion groups. Selection is kept as file paths in one set shared by all
 * groups, so a path appearing in two groups is selected in both.
 */
public final class MediaSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function0 onSelectionChanged;
    public final ArrayList groups;
    public final LinkedHashSet selectedPaths;
    /**
     * Holds adapter positions, not group identities. If groups is reordered, the expanded state
     * stays at the same index.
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
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) viewHolder;
        MediaSuggestGroup mediaSuggestGroup = (MediaSuggestGroup) this.groups.get(i);
        MediaSuggestAdapter mediaSuggestAdapter = groupViewHolder.parentAdapter;
        Intrinsics.checkNotNullParameter(mediaSuggestGroup, "group");
        // Any exception during binding is logged and swallowed. Views set before the failure keep
        // their new values, and the rest keep whatever they held before.
        try {
            // Stored before anything else so that updateSelectLabel and the click listeners look
            // up this group.
            groupViewHolder.position = i;
            boolean zContains = mediaSuggestAdapter.expandedPositions.contains(Integer.valueOf(i));
            List<MediaItem> items = mediaSuggestGroup.getItems();
            boolean z = false;
            LinkedHashSet linkedHashSet = mediaSuggestAdapter.selectedPaths;
            boolean z6 = true;
            // Computes z6 = every item selected. It stays true for an empty group.
            if (!(items instanceof Collection) || !items.isEmpty()) {
                Iterator<MediaItem> it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (!linkedHashSet.contains(it.next().getFilePath())) {
                        z6 = false;
                        break;
                    }
                }
            }
            boolean z7 = z6;
            List<MediaItem> items2 = mediaSuggestGroup.getItems();
            // Computes z8 = any item selected. It stays false for an empty group.
            if (!(items2 instanceof Collection) || !items2.isEmpty()) {
                Iterator<MediaItem> it2 = items2.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    } else if (linkedHashSet.contains(it2.next().getFilePath())) {
                        z = true;
                        break;
                    }
                }
            }
            boolean z8 = z;
            ItemMediaSuggestBinding groupItemBinding = groupViewHolder.binding;
            groupItemBinding.tvGroupName.setText(mediaSuggestGroup.getCategoryName());
            groupItemBinding.tvGroupDesc.setText(mediaSuggestGroup.getDescription());
            groupItemBinding.tvGroupSize.setText(mediaSuggestGroup.getTotalSizeFormatted());
            TextView textView = groupItemBinding.tvExpandIcon;
            View view = groupItemBinding.root;
            textView.setText(zContains ? view.getContext().getString(R.string.label_collapse) : view.getContext().getString(R.string.label_expand));
            groupItemBinding.btnSelectAll.setText(z7 ? view.getContext().getString(R.string.label_deselect_all) : view.getContext().getString(R.string.label_select_all));
            // Both listeners are rebuilt on each bind so they capture the current group, position
            // and holder.
            groupItemBinding.layoutHeader.setOnClickListener(new ExpandClickListener(mediaSuggestAdapter, i, groupViewHolder, groupItemBinding));
            groupItemBinding.btnSelectAll.setOnClickListener(new SelectAllClickListener(mediaSuggestGroup, groupViewHolder, mediaSuggestAdapter));
            List<MediaItem> items3 = mediaSuggestGroup.getItems();
            ItemToggleAction itemToggleAction = new ItemToggleAction(mediaSuggestAdapter, groupViewHolder);
            // A fresh child adapter is created on each bind. It gets the same selectedPaths set,
            // and the holder's childAdapter always points to the latest one.
            groupViewHolder.childAdapter = new JunkListAdapter(items3, linkedHashSet, itemToggleAction);
            RecyclerView recyclerView = groupItemBinding.rvChildItems;
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setAdapter(groupViewHolder.childAdapter);
            groupItemBinding.layoutExpanded.setVisibility(zContains ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Log.e("MediaSuggestAdapter", "bind failed: " + e.getMessage(), e);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        View viewInflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_media_suggest, recyclerView, false);
        // i tracks the id currently being looked up, so the exception names the first required
        // view that is missing.
        int i = R.id.btn_select_all;
        MaterialButton materialButton = ViewBindings.findChildViewById(viewInflate, R.id.btn_select_all);
        if (materialButton != null) {
            i = R.id.layout_expanded;
            LinearLayout linearLayout = ViewBindings.findChildViewById(viewInflate, R.id.layout_expanded);
            if (linearLayout != null) {
                i = R.id.layout_header;
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(viewInflate, R.id.layout_header);
                if (linearLayout2 != null) {
                    i = R.id.rv_child_items;
                    RecyclerView recyclerView2 = ViewBindings.findChildViewById(viewInflate, R.id.rv_child_items);
                    if (recyclerView2 != null) {
                        i = R.id.tv_expand_icon;
                        TextView textView = ViewBindings.findChildViewById(viewInflate, R.id.tv_expand_icon);
                        if (textView != null) {
                            i = R.id.tv_group_desc;
                            TextView textView2 = ViewBindings.findChildViewById(viewInflate, R.id.tv_group_desc);
                            if (textView2 != null) {
                                i = R.id.tv_group_name;
                                TextView textView3 = ViewBindings.findChildViewById(viewInflate, R.id.tv_group_name);
                                if (textView3 != null) {
                                    i = R.id.tv_group_size;
                                    TextView textView4 = ViewBindings.findChildViewById(viewInflate, R.id.tv_group_size);
                                    if (textView4 != null) {
                                        // The layout root must be a MaterialCardView, or this cast
                                        // throws.
                                        return new GroupViewHolder(this, new ItemMediaSuggestBinding((MaterialCardView) viewInflate, materialButton, linearLayout, linearLayout2, recyclerView2, textView, textView2, textView3, textView4));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Flattens all groups in order and keeps the items whose path is selected. An item listed in
     * two groups comes back twice. The result is empty when nothing is selected.
     */
    public final ArrayList getSelectedItems() {
        ArrayList arrayList = this.groups;
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList2, ((MediaSuggestGroup) it.next()).getItems());
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : arrayList2) {
            if (this.selectedPaths.contains(((MediaItem) obj).getFilePath())) {
                arrayList3.add(obj);
            }
        }
        return arrayList3;
    }
}
