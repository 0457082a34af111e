/*
 * Row holder for FolderAdapter that keeps the adapter and the row's looked-up views. itemViews.a
 * is passed to the superclass as the row's root view, so it must be the inflated LinearLayout.
 */
package app.upload;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {

    public final FolderAdapter adapter;
    public final g.g_2 itemViews;

    public FolderViewHolder(FolderAdapter adapter, g.g_2 itemViews) {
        super((LinearLayout) itemViews.a);
        this.adapter = adapter;
        this.itemViews = itemViews;
    }
}
