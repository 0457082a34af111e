package app.clean;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.b0_2;

import app.scan.MediaAnalyzer;

import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;
import com.rallerel.app.model.ScanResult;
import com.rallerel.app.model.StorageStatus;
import com.rallerel.app.util.PreferenceManager;

import java.util.List;

import t5.p_2;

/**
 * Holds the home, scan, clean, PC status and upload state. Each instance polls storage and the PC
 * every 2 seconds from its construction until it is cleared.
 */
public final class CleanViewModel extends AndroidViewModel {
    /** The last finished scan, kept across screens. */
    public static ScanResult lastResult;
    public final PreferenceManager preferences;
    public final MediaAnalyzer analyzer;
    public final b0_2<StorageStatus> storageStatus = new b0_2<>();
    public final b0_2<Boolean> pcOnline = new b0_2<>();
    public final b0_2<Long> lastCleanTimeLive = new b0_2<>();
    public final b0_2<Long> totalFreedLive = new b0_2<>();
    public final b0_2<Long> lastFreedLive = new b0_2<>();
    public final b0_2<Long> cleanedBytesLive = new b0_2<>();
    // How many items the last clean deleted; set before cleanedBytesLive.
    public int cleanedCount;
    public final b0_2<List<JunkItem>> cleanDone = new b0_2<>();
    public final b0_2<ScanResult> scanResultLive = new b0_2<>();
    public final b0_2<Boolean> scanning = new b0_2<>();
    public final b0_2<Integer> scanProgress = new b0_2<>();
    public final b0_2<JunkCategory> scanCategory = new b0_2<>();
    public final b0_2<UploadState> uploadState = new b0_2<>();
    public l6.d1_2 currentJob;
    // The PC check in flight: its socket may wait up to 10 s, longer than the 2 s poll.
    private l6.d1_2 pcCheck;

    public CleanViewModel(Application application) {
        super(application);
        this.preferences = new PreferenceManager(application);
        this.analyzer = new MediaAnalyzer(application);
        refresh();
        p_2.D0(p_2.t0(this), null, (scope, completion) -> new CollectFlowLoop(this).invoke(scope, completion), 3);
    }

    /** Republishes the stored clean figures, then checks storage and the PC again. */
    public final void refresh() {
        this.lastCleanTimeLive.h(Long.valueOf(this.preferences.getLastCleanTime()));
        this.totalFreedLive.h(Long.valueOf(this.preferences.getTotalFreedBytes()));
        this.lastFreedLive.h(Long.valueOf(this.preferences.getLastFreedBytes()));
        updateStatus();
    }

    /**
     * Without a stored PC ip the PC counts as offline without a request; a check still running is
     * not started again.
     */
    public final void updateStatus() {
        p_2.D0(p_2.t0(this), null, (scope, completion) -> new PreloadScan(this).invoke(completion), 3);
        String ip = this.preferences.getPcIp();
        if (ip == null || ip.length() == 0) {
            this.pcOnline.g(Boolean.FALSE);
            return;
        }
        if (this.pcCheck == null || !this.pcCheck.job.isActive()) {
            this.pcCheck = p_2.D0(p_2.t0(this), null, (scope, completion) -> new ClearPackageCache(ip, this).invoke(completion), 3);
        }
    }

    /** A scan already running is not started a second time. */
    public final void startScan() {
        if (Boolean.TRUE.equals(this.scanning.d())) {
            return;
        }
        this.scanning.h(Boolean.TRUE);
        p_2.D0(p_2.t0(this), null, (scope, completion) -> new ScanJunkTask(this).invoke(completion), 3);
    }

    public final void cleanJunk(List<JunkItem> items) {
        p_2.D0(p_2.t0(this), null, (scope, completion) -> new CleanJunkTask(this, items).invoke(completion), 3);
    }
}
