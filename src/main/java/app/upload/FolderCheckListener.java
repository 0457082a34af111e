/*
 * Checkbox listener for one folder row that reports a check change to the adapter's folderListener
 * as a boxed (position, isChecked) pair. The position is fixed when FolderAdapter binds the row,
 * and each bind installs a new listener, so a recycled checkbox reports its current row.
 */
package app.upload;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class FolderCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderCheckListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FolderAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Integer boxedPosition = Integer.valueOf(this.position);
        Boolean boxedChecked = Boolean.valueOf(isChecked);
        adapter.folderListener.invoke(boxedPosition, boxedChecked);
    }
}
