/*
 * Keeps one junk row's views as final fields. The constructor only stores them, so the caller
 * looks them up and must pass them in order, because the three TextViews can be swapped without
 * complaint.
 */
package com.rallerel.app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of item_junk (one junk row of the scan list). */
public final class ItemJunkBinding {
    public final LinearLayout root;
    public final CheckBox cbSelected;
    public final ImageView ivIcon;
    public final TextView tvCategory;
    public final TextView tvFileName;
    public final TextView tvFileSize;

    public ItemJunkBinding(LinearLayout root, CheckBox cbSelected, ImageView ivIcon, TextView tvCategory, TextView tvFileName, TextView tvFileSize) {
        this.root = root;
        this.cbSelected = cbSelected;
        this.ivIcon = ivIcon;
        this.tvCategory = tvCategory;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }
}
