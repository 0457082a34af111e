/*
 * Keeps one media file row's views as final fields, with no lookups here. tvDays, tvFileName and
 * tvFileSize are all TextViews, so passing them out of order puts the wrong text in each.
 */
package com.rallerel.app.databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of item_media_child (a media file row of a suggestion group). */
public final class ItemMediaChildBinding {
    public final LinearLayout root;
    public final CheckBox cbSelected;
    public final TextView tvDays;
    public final TextView tvFileName;
    public final TextView tvFileSize;

    public ItemMediaChildBinding(LinearLayout root, CheckBox cbSelected, TextView tvDays, TextView tvFileName, TextView tvFileSize) {
        this.root = root;
        this.cbSelected = cbSelected;
        this.tvDays = tvDays;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
    }
}
