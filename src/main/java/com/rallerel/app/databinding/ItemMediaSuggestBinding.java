/*
 * Keeps one suggestion group card's views. These are the clickable header, an expanded area with a
 * nested list of child rows, the select-all button and the group texts. The constructor stores
 * each argument under its own name.
 */
package com.rallerel.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/** View binding of item_media_suggest (one suggestion group card). */
public final class ItemMediaSuggestBinding {
    public final MaterialCardView root;
    public final MaterialButton btnSelectAll;
    public final LinearLayout layoutExpanded;
    public final LinearLayout layoutHeader;
    public final RecyclerView rvChildItems;
    public final TextView tvExpandIcon;
    public final TextView tvGroupDesc;
    public final TextView tvGroupName;
    public final TextView tvGroupSize;

    /**
     * The four TextViews and the two LinearLayouts share types, so argument order is all that ties
     * each field to its view.
     */
    public ItemMediaSuggestBinding(MaterialCardView root, MaterialButton btnSelectAll, LinearLayout layoutExpanded, LinearLayout layoutHeader, RecyclerView rvChildItems, TextView tvExpandIcon, TextView tvGroupDesc, TextView tvGroupName, TextView tvGroupSize) {
        this.root = root;
        this.btnSelectAll = btnSelectAll;
        this.layoutExpanded = layoutExpanded;
        this.layoutHeader = layoutHeader;
        this.rvChildItems = rvChildItems;
        this.tvExpandIcon = tvExpandIcon;
        this.tvGroupDesc = tvGroupDesc;
        this.tvGroupName = tvGroupName;
        this.tvGroupSize = tvGroupSize;
    }
}
