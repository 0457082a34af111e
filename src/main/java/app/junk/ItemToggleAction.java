/*
 * Receives an item and its new checked state from a child row, adds or removes the item's file
 * path in the parent's selectedPaths, then refreshes the group's select-all label and fires the
 * parent's onSelectionChanged callback. Because selection is keyed by path, toggling one row
 * changes the selection state of every item with that path.
 */
package app.junk;

import com.rallerel.app.model.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemToggleAction extends Lambda implements Function2 {
    public final MediaSuggestAdapter adapter;
    public final GroupViewHolder holder;

    public ItemToggleAction(MediaSuggestAdapter adapter, GroupViewHolder holder) {
        super(2);
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object item, Object checked) {
        MediaItem mediaItem = (MediaItem) item;
        boolean isChecked = ((Boolean) checked).booleanValue();
        Intrinsics.checkNotNullParameter(mediaItem, "item");
        MediaSuggestAdapter mediaSuggestAdapter = this.adapter;
        if (isChecked) {
            mediaSuggestAdapter.selectedPaths.add(mediaItem.getFilePath());
        } else {
            mediaSuggestAdapter.selectedPaths.remove(mediaItem.getFilePath());
        }
        this.holder.updateSelectLabel();
        mediaSuggestAdapter.onSelectionChanged.invoke();
        return Unit.INSTANCE;
    }
}
