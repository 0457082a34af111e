/*
 * Draws an UploadState onto the upload fragment's views; the fragment arrives through target and
 * its binding is read again on every call. While an upload runs, the progress panel replaces the
 * upload bar and shows the current/total count, the current file and the success, skip and fail
 * tallies. Once it stops, the bar comes back, and a completed state puts either the cancelled text
 * or a summary with elapsed time on the status line.
 */
package app.upload;

import android.view.View;

import app.clean.UploadState;

import com.rallerel.app.R;
import com.rallerel.app.databinding.FragmentUploadBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function1 lambdas grouped by kind. The app builds only kind 1, the upload-state renderer of
 * UploadFragment: the progress panel while files go out, then the result line.
 */
public final class UploadStateRenderer extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public UploadStateRenderer(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        UploadState state = (UploadState) value;
        UploadFragment fragment = (UploadFragment) this.target;
        FragmentUploadBinding binding = fragment.binding;
        // checkNotNull throws when the binding is null, so this may only run while the fragment's
        // view exists.
        Intrinsics.checkNotNull(binding);
        // The progress panel takes the upload bar's place while an upload runs.
        binding.layoutUploadProgress.setVisibility(state.isUploading ? View.VISIBLE : View.GONE);
        binding.layoutUploadBar.setVisibility(state.isUploading ? View.GONE : View.VISIBLE);
        if (state.isUploading) {
            // Max is set before progress because setProgress clamps to the current max; with an
            // old max of 20 and current 30 of 40, the bar would otherwise stick at 20.
            binding.progressUpload.setMax(state.total);
            binding.progressUpload.setProgress(state.current);
            binding.tvUploadProgressTitle.setText(fragment.getString(R.string.label_upload_progress, state.current, state.total));
            binding.tvUploadCurrentFile.setText(state.currentFile);
            binding.tvUploadDetail.setText(fragment.getString(R.string.label_upload_detail, state.successCount, state.skipCount, state.failCount));
            // Clears the result line of an earlier upload while this one runs.
            binding.tvUploadStatus.setText("");
        } else if (state.completed) {
            // A state that is neither uploading nor completed leaves the status line as it was.
            binding.tvUploadStatus.setText(state.cancelled ? fragment.getString(R.string.label_upload_cancelled)
                    : fragment.getString(R.string.label_upload_done, state.successCount, state.skipCount, state.failCount, state.elapsed));
        }
        return Unit.INSTANCE;
    }
}
