/*
 * Holds the upload tab's views. UploadStateRenderer swaps layoutUploadBar and
 * layoutUploadProgress, and fills progressUpload and the upload texts from each UploadState.
 */
package com.rallerel.app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/** View binding of fragment_upload (UploadFragment). */
public final class FragmentUploadBinding {
    public final LinearLayout root;
    public final FrameLayout adContainer;
    public final MaterialButton cancelButton;
    public final MaterialButton actionButton;
    public final LinearLayout layoutUploadBar;
    /**
     * Visible only while an upload runs; the renderer always sets this and layoutUploadBar to
     * opposite visibilities.
     */
    public final LinearLayout layoutUploadProgress;
    public final ProgressBar progressUpload;
    public final RecyclerView listView;
    public final TextView emptyView;
    public final TextView tvUploadCurrentFile;
    public final TextView tvUploadDetail;
    public final TextView tvUploadProgressTitle;
    public final TextView tvUploadStatus;
    public final TextView titleView;

    /**
     * Several fields are renamed from their parameters: bannerAdContainer becomes adContainer,
     * btnCancelUpload cancelButton, btnUploadAll actionButton, rvUploadFolders listView, tvEmpty
     * emptyView and tvUploadTitle titleView. The six TextViews share a type, so parameter order
     * alone decides which text each one gets.
     */
    public FragmentUploadBinding(LinearLayout root, FrameLayout bannerAdContainer, MaterialButton btnCancelUpload, MaterialButton btnUploadAll, LinearLayout layoutUploadBar, LinearLayout layoutUploadProgress, ProgressBar progressUpload, RecyclerView rvUploadFolders, TextView tvEmpty, TextView tvUploadCurrentFile, TextView tvUploadDetail, TextView tvUploadProgressTitle, TextView tvUploadStatus, TextView tvUploadTitle) {
        this.root = root;
        this.adContainer = bannerAdContainer;
        this.cancelButton = btnCancelUpload;
        this.actionButton = btnUploadAll;
        this.layoutUploadBar = layoutUploadBar;
        this.layoutUploadProgress = layoutUploadProgress;
        this.progressUpload = progressUpload;
        this.listView = rvUploadFolders;
        this.emptyView = tvEmpty;
        this.tvUploadCurrentFile = tvUploadCurrentFile;
        this.tvUploadDetail = tvUploadDetail;
        this.tvUploadProgressTitle = tvUploadProgressTitle;
        this.tvUploadStatus = tvUploadStatus;
        this.titleView = tvUploadTitle;
    }
}
