package app.clean;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.scan.MediaAnalyzer;

import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;
import com.rallerel.app.model.ScanResult;
import com.rallerel.app.model.StorageStatus;
import com.rallerel.app.util.PreferenceManager;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Holds the home, scan, clean, PC status and upload state. Each instance polls storage and the PC
 * every 2 seconds from its construction until it is cleared.
 */
public final class CleanViewModel extends AndroidViewModel {
    /** The last finished scan, kept across screens. */
    public static ScanResult lastResult;
    public final PreferenceManager preferences;
    public final MediaAnalyzer analyzer;
    public final MutableLiveData<StorageStatus> storageStatus = new MutableLiveData<>();
    public final MutableLiveData<Boolean> pcOnline = new MutableLiveData<>();
    public final MutableLiveData<Long> lastCleanTimeLive = new MutableLiveData<>();
    public final MutableLiveData<Long> totalFreedLive = new MutableLiveData<>();
    public final MutableLiveData<Long> lastFreedLive = new MutableLiveData<>();
    public final MutableLiveData<Long> cleanedBytesLive = new MutableLiveData<>();
    // How many items the last clean deleted; set before cleanedBytesLive.
    public int cleanedCount;
    public final MutableLiveData<List<JunkItem>> cleanDone = new MutableLiveData<>();
    public final MutableLiveData<ScanResult> scanResultLive = new MutableLiveData<>();
    public final MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    public final MutableLiveData<Integer> scanProgress = new MutableLiveData<>();
    public final MutableLiveData<JunkCategory> scanCategory = new MutableLiveData<>();
    public final MutableLiveData<UploadState> uploadState = new MutableLiveData<>();
    public Job currentJob;
    // The PC check in flight: its socket may wait up to 10 s, longer than the 2 s poll.
    private Job pcCheck;

    public CleanViewModel(Application application) {
        super(application);
        this.preferences = new PreferenceManager(application);
        this.analyzer = new MediaAnalyzer(application);
        refresh();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> new StatusPollLoop(this).invoke(scope, completion));
    }

    /** Republishes the stored clean figures, then checks storage and the PC again. */
    public final void refresh() {
        this.lastCleanTimeLive.setValue(Long.valueOf(this.preferences.getLastCleanTime()));
        this.totalFreedLive.setValue(Long.valueOf(this.preferences.getTotalFreedBytes()));
        this.lastFreedLive.setValue(Long.valueOf(this.preferences.getLastFreedBytes()));
        updateStatus();
    }

    /**
     * Without a stored PC ip the PC counts as offline without a request; a check still running is
     * not started again.
     */
    public final void updateStatus() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> new StorageStatusTask(this).invoke(completion));
        String ip = this.preferences.getPcIp();
        if (ip == null || ip.length() == 0) {
            this.pcOnline.postValue(Boolean.FALSE);
            return;
        }
        if (this.pcCheck == null || !this.pcCheck.isActive()) {
            this.pcCheck = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, completion) -> new PcStatusTask(ip, this).invoke(completion));
        }
    }

    /** A scan already running is not started a second time. */
    public final void startScan() {
        if (Boolean.TRUE.equals(this.scanning.getValue())) {
            return;
        }
        this.scanning.setValue(Boolean.TRUE);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> new ScanJunkTask(this).invoke(completion));
    }

    public final void cleanJunk(List<JunkItem> items) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, completion) -> new CleanJunkTask(this, items).invoke(completion));
    }
}
