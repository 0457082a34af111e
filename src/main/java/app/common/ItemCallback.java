package app.common;

import app.clean.UploadFolder;
import app.upload.UploadFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * The folder-check callback of the upload list. Kind 1, the only one the app builds, marks the
 * folder at the position as selected or not in the fragment's folders list.
 */
public final class ItemCallback extends Lambda implements FolderCheckedCallback {
    public final int kind;
    public final UploadFragment fragment;

    public ItemCallback(int kind, UploadFragment fragment) {
        super(2);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object position, Object checked) {
        UploadFolder folder = (UploadFolder) this.fragment.folders.get((Integer) position);
        folder.isSelected = (Boolean) checked;
        return Unit.INSTANCE;
    }
}
