package app.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.upload.UploadFragment;

import com.rallerel.app.R;

/**
 * A dialog button action. Kind 1, the only one the app builds, is the "go to download" button of
 * the upload screen's guide dialog: it opens the PC client's download page.
 */
public final class DialogClickAction implements DialogInterface.OnClickListener {
    public final int kind;
    public final UploadFragment fragment;

    public DialogClickAction(int kind, UploadFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.url_pc_download))));
    }
}
