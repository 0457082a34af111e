/*
 * Keeps the views of one group card and recomputes its select-all label from the parent adapter's
 * shared groups list and selectedPaths set. The label depends on position having been set by the
 * parent's bind; until then it is -1 and updateSelectLabel does nothing.
 */
package app.junk;

import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.app.R;
import com.rallerel.app.databinding.ItemMediaSuggestBinding;
import com.rallerel.app.model.MediaItem;
import com.rallerel.app.model.MediaSuggestGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 群组卡片列表项的 ViewHolder。
 * 持有子 RecyclerView（复用 JunkListAdapter），position 在每次绑定时更新。
 * "全选/取消全选"按钮在此处计算状态并设置文案；点击 item 后会调用 updateSelectLabel。
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * Replaced on every bind and null before the first one, which is why callers check it before
     * notifying.
     */
    public JunkListAdapter childAdapter;
    public final MediaSuggestAdapter parentAdapter;
    public final ItemMediaSuggestBinding binding;
    public int position;

    public GroupViewHolder(MediaSuggestAdapter parentAdapter, ItemMediaSuggestBinding binding) {
        super(binding.root);
        this.parentAdapter = parentAdapter;
        this.binding = binding;
        this.position = -1;
    }

    public final void updateSelectLabel() {
        MediaSuggestAdapter adapter = this.parentAdapter;
        ArrayList groups = adapter.groups;
        int position = this.position;
        Intrinsics.checkNotNullParameter(groups, "<this>");
        // Bounds check: a position of -1, or one at or beyond groups.size(), yields no group and
        // leaves the label unchanged.
        MediaSuggestGroup group = (position < 0 || position > CollectionsKt.getLastIndex(groups)) ? null : (MediaSuggestGroup) groups.get(position);
        if (group == null) {
            return;
        }
        List<MediaItem> items = group.getItems();
        // An empty group skips the loop and counts as all selected, so its button shows the
        // deselect label.
        boolean isEmpty = (items instanceof Collection) && items.isEmpty();
        LinkedHashSet selectedPaths = adapter.selectedPaths;
        boolean allSelected = true;
        if (!isEmpty) {
            for (MediaItem item : items) {
                if (!selectedPaths.contains(item.getFilePath())) {
                    allSelected = false;
                    break;
                }
            }
        }
        ItemMediaSuggestBinding binding = this.binding;
        binding.btnSelectAll.setText(binding.root.getContext()
                .getString(allSelected ? R.string.label_deselect_all : R.string.label_select_all));
    }
}
