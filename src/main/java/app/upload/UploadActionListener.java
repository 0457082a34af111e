/*
 * Click handler for the upload screen's two actions, chosen by action. Action 0 cancels the
 * CleanViewModel's current upload job and republishes the last UploadState with changed flags. Any
 * other value starts an upload of the folders marked isSelected, after three checks in order:
 * something must be selected, a PC id or IP must be stored, and the view model's pcOnline must be
 * TRUE. A failed check shows a toast or a dialog and returns. The upload runs as UploadCoroutine
 * on the IO dispatcher in the view model's scope, and its Job is kept in currentJob, the job that
 * action 0 cancels.
 */
package app.upload;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.clean.CleanViewModel;
import app.clean.UploadCoroutine;
import app.clean.UploadFolder;
import app.clean.UploadState;
import app.common.DialogClickAction;

import com.rallerel.app.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class UploadActionListener implements View.OnClickListener {
    public final int action;
    public final UploadFragment fragment;

    public UploadActionListener(UploadFragment uploadFragment, int action) {
        this.action = action;
        this.fragment = uploadFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignoredView) {
        switch (this.action) {
            case 0:
                UploadFragment owner = this.fragment;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CleanViewModel cleanViewModel = (CleanViewModel) owner.viewModel.getValue();
                Job job = cleanViewModel.currentJob;
                if (job != null) {
                    // cancel only requests cancellation; the job stops at its next cancellation
                    // point, so the state published below may come before the job has actually
                    // ended.
                    job.cancel(null);
                }
                // Cleared so the view model no longer refers to the cancelled job.
                cleanViewModel.currentJob = null;
                MutableLiveData stateData = cleanViewModel.uploadState;
                UploadState uploadState = (UploadState) stateData.getValue();
                // If uploadState holds no value, nothing is published. Otherwise the same counts, file
                // and elapsed time are republished with the flags changed.
                if (uploadState != null) {
                    int total = uploadState.total;
                    int current = uploadState.current;
                    int successCount = uploadState.successCount;
                    int skipCount = uploadState.skipCount;
                    int failCount = uploadState.failCount;
                    double elapsed = uploadState.elapsed;
                    String currentFile = uploadState.currentFile;
                    Intrinsics.checkNotNullParameter(currentFile, "currentFile");
                    // Counts, currentFile and elapsed are copied unchanged. The fourth argument is
                    // false, where the start path below passes true, and the two later booleans
                    // are true.
                    stateData.setValue(new UploadState(total, current, currentFile, false, successCount, skipCount, failCount, true, true, elapsed));
                }
                return;
            default:
                UploadFragment uploadFragment = this.fragment;
                Intrinsics.checkNotNullParameter(uploadFragment, "this$0");
                
                ArrayList folders = uploadFragment.folders;
                ArrayList selectedList = new ArrayList();
                // Keeps the selected folder objects themselves, in list order.
                for(Object item : folders) {
                    if(((UploadFolder)item).isSelected) selectedList.add(item);
                }

                // With nothing selected, only a toast is shown and no dialog or upload follows.
                if (selectedList.isEmpty()) {
                    Toast.makeText(
                            uploadFragment.requireContext(),
                            uploadFragment.getString(R.string.toast_select_files),
                            Toast.LENGTH_SHORT)
                        .show();
                    return;
                } else {
                    String pcId = uploadFragment.preferenceManager.getBoundPcId();
                    String ip = uploadFragment.preferenceManager.getPcIp();
                    
                    // 硬拦截：跳转至 PC 端下载引导
                    if ((pcId == null || pcId.length() == 0) && (ip == null || ip.length() == 0)) {
                        AlertDialog.Builder guideDialog = new AlertDialog.Builder(uploadFragment.requireContext());
                        guideDialog.setTitle(uploadFragment.getString(R.string.title_download_pc_guide));
                        guideDialog.setMessage(uploadFragment.getString(R.string.desc_download_pc_guide));
                        guideDialog.setNegativeButton(uploadFragment.getString(R.string.cancel), null);
                        // Cancel has a null listener, so it only dismisses the dialog. The
                        // positive button's DialogClickAction receives the fragment.
                        guideDialog.setPositiveButton(uploadFragment.getString(R.string.btn_go_download), new DialogClickAction(1, uploadFragment));
                        guideDialog.show();
                        return;
                    }

                    // 硬拦截：PC 端离线，不允许盲传
                    CleanViewModel vm = (CleanViewModel) uploadFragment.viewModel.getValue();
                    // Comparing against TRUE with Objects.equals makes a pcOnline that has no
                    // value yet (null) count the same as false.
                    if (!java.util.Objects.equals(vm.pcOnline.getValue(), Boolean.TRUE)) {
                        AlertDialog.Builder offlineDialog = new AlertDialog.Builder(uploadFragment.requireContext());
                        offlineDialog.setTitle(uploadFragment.getString(R.string.title_pc_offline));
                        offlineDialog.setMessage(uploadFragment.getString(R.string.desc_pc_offline));
                        offlineDialog.setPositiveButton(uploadFragment.getString(R.string.confirm), null);
                        offlineDialog.show();
                        return;
                    }

                    // The IP is read again here, and a null IP becomes an empty string for the
                    // coroutine.
                    String currentIp = uploadFragment.preferenceManager.getPcIp();
                    String finalIp = currentIp != null ? currentIp : "";
                    String finalUserId = uploadFragment.preferenceManager.getUserId();
                    // A missing user id is sent as an empty string.
                    if (finalUserId == null) {
                        finalUserId = "";
                    }
                    String finalNickname = uploadFragment.preferenceManager.getNickname();
                    // Only null falls back to the user id, so an empty nickname is sent as empty.
                    // The profile screen shows the id in that case.
                    if (finalNickname == null) {
                        finalNickname = finalUserId;
                    }

                    CleanViewModel uploadViewModel = (CleanViewModel) uploadFragment.viewModel.getValue();
                    MutableLiveData uploadStateData = uploadViewModel.uploadState;
                    UploadState lastState = (UploadState) uploadStateData.getValue();
                    // A tap while the published state has isUploading true starts nothing, so
                    // currentJob is not overwritten by a second job.
                    if (lastState == null || !lastState.isUploading) {
                        // Published on the calling thread before the job is launched, so observers
                        // see the new run before the coroutine can report progress.
                        uploadStateData.setValue(
                                new UploadState(0, 0, null, true, 0, 0, 0, false, false, 0.0d, 1014));
                        // viewModelScope cancels this job when the view model is cleared. Keeping
                        // it in currentJob lets action 0 cancel it sooner.
                        uploadViewModel.currentJob = BuildersKt.launch(
                                ViewModelKt.getViewModelScope(uploadViewModel),
                                Dispatchers.getIO(),
                                CoroutineStart.DEFAULT,
                                new UploadCoroutine(
                                        selectedList,
                                        uploadViewModel,
                                        finalIp,
                                        finalUserId,
                                        finalNickname,
                                        null));
                    }
                    return;
                }
        }
    }
}
