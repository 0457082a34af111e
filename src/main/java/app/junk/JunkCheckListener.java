/*
 * Forwards a checkbox toggle for one junk row to the adapter's helper callback, pairing the row's
 * JunkItem with the new checked state; JunkListAdapter builds a fresh listener on each bind.
 */
package app.junk;

import android.widget.CompoundButton;

import com.rallerel.app.model.JunkItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a changed check state of a junk item to the adapter's callback.
 */
public final class JunkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final JunkListAdapter adapter;
    public final JunkItem item;

    public JunkCheckListener(JunkListAdapter adapter, JunkItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
        // Throws at once if either captured field is null.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        adapter.helper.invoke(item, isChecked);
    }
}
