/*
 * Observer that formats the total freed bytes and writes them into HomeFragment's totalFreed text.
 */
package app.upload;

import android.widget.TextView;

import com.rallerel.app.model.StorageStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StorageObserver extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public StorageObserver(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Long freedBytes = (Long) value;
        // binding is read without a null check, so this relies on being called only while the view
        // exists.
        TextView totalFreedText = this.fragment.binding.totalFreedText;
        StorageStatus.Companion companion = StorageStatus.Companion;
        // A null value throws NullPointerException here, before any text is set.
        Intrinsics.checkNotNull(freedBytes);
        totalFreedText.setText(companion.formatBytes(freedBytes.longValue()));
        return Unit.INSTANCE;
    }
}
