/*
 * RecyclerView adapter that shows one row per UploadFolder in items, which must be an ArrayList
 * because every read casts it to one. onCreateViewHolder inflates the row layout and looks up its
 * checkbox and two text views. onBindViewHolder fills in the folder name, a file-count and size
 * line, and the selection state. A checkbox change goes through FolderCheckListener to
 * folderListener as (position, isChecked), and a tap on the row goes to ViewClickAction with the
 * holder. The adapter never changes items itself; the checked state comes from item.isSelected at
 * bind time.
 */
package app.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.clean.UploadFolder;
import app.common.FolderCheckedCallback;
import app.junk.ViewClickAction;

import com.rallerel.app.R;
import com.rallerel.app.model.StorageStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    /**
     * Receives (position, isChecked) from each row's FolderCheckListener. The constructor stores
     * it without a null check.
     */
    public final Function2 folderListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upload_folder, parent, false);
        // missingId is moved forward before each lookup, so a failed lookup names the first view
        // that was not found. For example, when the checkbox exists but tv_folder_info does not,
        // the message names tv_folder_info.
        int missingId = R.id.cb_folder;
        CheckBox cbFolder = ViewBindings.findChildViewById(itemView, R.id.cb_folder);
        if (cbFolder != null) {
            missingId = R.id.tv_folder_info;
            TextView tvFolderInfo = ViewBindings.findChildViewById(itemView, R.id.tv_folder_info);
            if (tvFolderInfo != null) {
                missingId = R.id.tv_folder_name;
                TextView tvFolderName = ViewBindings.findChildViewById(itemView, R.id.tv_folder_name);
                if (tvFolderName != null) {
                    // The cast requires the root of the row layout to be a LinearLayout.
                    LinearLayout root = (LinearLayout) itemView;
                    g.g_2 itemViews = new g.g_2();
                    itemViews.a = root;
                    itemViews.b = cbFolder;
                    itemViews.c = tvFolderInfo;
                    itemViews.d = tvFolderName;
                    return new FolderViewHolder(this, itemViews);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = (FolderViewHolder) viewHolder;
        // position indexes items directly, so items must not change size without the adapter being
        // notified, or get() can throw IndexOutOfBoundsException.
        UploadFolder item = (UploadFolder) ((ArrayList) items).get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        // The checkbox listener is removed before setChecked. Otherwise a recycled row's old
        // listener would report item.isSelected as a user change for its old position.
        g.g_2 itemViews = holder.itemViews;
        ((TextView) itemViews.d).setText(item.name);
        FolderAdapter adapter = holder.adapter;
        String formattedSize = StorageStatus.Companion.formatBytes(item.totalSize);
        TextView infoText = (TextView) itemViews.c;
        Context context = ((LinearLayout) itemViews.a).getContext();
        // fileCount and the size string from StorageStatus.formatBytes are passed to
        // label_folder_files in that order.
        Object[] formatArgs = {item.fileCount, formattedSize};
        infoText.setText(context.getString(R.string.label_folder_files, formatArgs));
        ((CheckBox) itemViews.b).setOnCheckedChangeListener(null);
        ((CheckBox) itemViews.b).setChecked(item.isSelected);
        ((CheckBox) itemViews.b).setOnCheckedChangeListener(new FolderCheckListener(adapter, position));
        ((LinearLayout) itemViews.a).setOnClickListener(new ViewClickAction(2, holder));
    }

    @Override
    public final int getItemCount() {
        return ((ArrayList) items).size();
    }

    /**
     * Only the list is null-checked. It is held, not copied, so later changes by the caller appear
     * after a notify call.
     */
    public FolderAdapter(ArrayList list, FolderCheckedCallback callback) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.folderListener = callback;
    }
}
