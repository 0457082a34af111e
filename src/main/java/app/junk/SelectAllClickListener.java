/*
 * Toggles the whole group's selection in the shared selectedPaths set when the group's button is
 * clicked, then redraws the child rows, refreshes the button label and fires the adapter's
 * selection callback.
 */
package app.junk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.app.model.MediaItem;
import com.rallerel.app.model.MediaSuggestGroup;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * 群组"全选/取消全选"按钮。若组内所有 item 均已选 → 取消全选，否则全选。
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final MediaSuggestGroup group;
    public final GroupViewHolder holder;
    public final MediaSuggestAdapter adapter;

    public SelectAllClickListener(MediaSuggestGroup group, GroupViewHolder holder, MediaSuggestAdapter adapter) {
        this.group = group;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        MediaSuggestGroup group = this.group;
        Intrinsics.checkNotNullParameter(group, "$group");
        GroupViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        MediaSuggestAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        List<MediaItem> items = group.getItems();
        boolean isEmpty = (items instanceof Collection) && items.isEmpty();
        Set<String> selectedPaths = adapter.selectedPaths;
        // The loop looks for the first unselected item; finding one switches to select-all, e.g.
        // with 3 items of which 2 are selected, all 3 paths end up in the set.
        if (!isEmpty) {
            Iterator<MediaItem> it = items.iterator();
            while (it.hasNext()) {
                if (!selectedPaths.contains(it.next().getFilePath())) {
                    Iterator<MediaItem> toSelect = group.getItems().iterator();
                    while (toSelect.hasNext()) {
                        selectedPaths.add(toSelect.next().getFilePath());
                    }
                    // The child list is redrawn wholesale because every row's checkbox may have
                    // changed.
                    RecyclerView.Adapter childAdapter = holder.childAdapter;
                    if (childAdapter != null) {
                        childAdapter.notifyDataSetChanged();
                    }
                    holder.updateSelectLabel();
                    adapter.onSelectionChanged.invoke();
                    // Returning here keeps the deselect branch below from running after a
                    // select-all.
                    return;
                }
            }
        }
        // Reached when the group is empty or every path is already selected; removing paths also
        // deselects items in other groups that share those paths.
        Iterator<MediaItem> toDeselect = group.getItems().iterator();
        while (toDeselect.hasNext()) {
            selectedPaths.remove(toDeselect.next().getFilePath());
        }
        RecyclerView.Adapter childAdapter = holder.childAdapter;
        if (childAdapter != null) {
            childAdapter.notifyDataSetChanged();
        }
        holder.updateSelectLabel();
        adapter.onSelectionChanged.invoke();
    }
}
