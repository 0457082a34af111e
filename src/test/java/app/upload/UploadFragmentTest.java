/*
 * Exercises the upload tab of MainActivity against a PcCompanion that receives files into a
 * temporary folder. Before each test, setup clears the fragment's static pendingState and resets
 * the shared view-model factory. It also points Robolectric's external storage at a new folder,
 * writes the user id, PC id, loopback address and bind token to preferences, and binds the same
 * user id on the companion. openUpload builds the activity, switches to the upload tab and waits
 * for the background folder scan. row, tick, status and upload then drive the list rows and the
 * action button. The tests cover listing and ordering, skipping on a repeat run, auto-delete,
 * cancelling, and the guards for no selection, an offline PC and no bound PC.
 */
package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.rallerel.app.TestSupport.plant;
import static com.rallerel.app.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.clean.CleanViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.app.R;
import com.rallerel.app.TestSupport;
import com.rallerel.app.model.StorageStatus;
import com.rallerel.app.ui.main.MainActivity;
import com.rallerel.app.util.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import pccompanion.PcCompanion;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class UploadFragmentTest {
    /**
     * Started before each test and stopped after it; the tests also call it directly through bind,
     * setReadDelay and stop.
     */
    private PcCompanion pc;
    /**
     * Receiving folder of the companion: a phone file DCIM/Camera/a1.jpg is expected at
     * pcRoot/Camera/a1.jpg, keyed only by its parent folder's name.
     */
    private File pcRoot;
    private File sdcard;
    private final PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());

    @Before
    public void startPcAndBind() throws Exception {
        // pendingState is static, so a value left by an earlier test would satisfy openUpload's
        // wait before this test's scan ran; clearing it makes that wait mean something.
        UploadFragment.pendingState = null;
        TestSupport.freshViewModelFactory();
        // MainActivity's walkthrough asks Environment.isExternalStorageManager(), which needs an external
        // dir; the public folders go under the same root, as on a device.
        sdcard = ShadowEnvironment.addExternalDir("upload-sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        // A new receiving folder per test, so any file found under it came from this test's
        // uploads.
        pcRoot = Files.createTempDirectory("pc").toFile();
        pc = PcCompanion.start(PcCompanion.PORT, pcRoot);
        // The binding is recorded on both sides: the phone's preferences hold the companion's id,
        // loopback address and token, and bind registers the same user id on the companion, so the
        // two ids must match.
        prefs.setUserId("123456789");
        prefs.setBoundPcId(pc.pcId());
        prefs.setPcIp("127.0.0.1");
        prefs.setPcBindToken(pc.token());
        pc.bind(pc.token(), "123456789");
    }

    @After
    public void stopPc() {
        // JUnit runs this after failed tests too, so every test starts its own companion on the
        // same port.
        pc.stop();
    }

    /**
     * Fragments are tagged with their menu item id as a string. waitOnline is the pcOnline value
     * the caller expects, and the guard test passes false after stopping the companion.
     */
    private UploadFragment openUpload(boolean waitOnline) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_upload);
        shadowOf(Looper.getMainLooper()).idle();
        UploadFragment fragment = (UploadFragment) activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_upload));
        CleanViewModel vm = (CleanViewModel) fragment.viewModel.getValue();
        // pendingState is set on the scan thread just before the list is shown on the main thread.
        waitFor(() -> UploadFragment.pendingState != null && Boolean.valueOf(waitOnline).equals(vm.pcOnline.getValue())
                && !fragment.getString(R.string.title_upload).equals(fragment.binding.titleView.getText().toString()));
        return fragment;
    }

    /**
     * Only rows currently attached to the list are searched; an unknown name fails with an
     * AssertionError carrying that name.
     */
    private static View row(UploadFragment fragment, String name) {
        for (int i = 0; i < fragment.binding.listView.getChildCount(); i++) {
            View row = fragment.binding.listView.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString())) return row;
        }
        throw new AssertionError(name);
    }

    /**
     * Clicks only when the box differs from the wanted state, so asking for the current state
     * changes nothing.
     */
    private static void tick(UploadFragment fragment, String name, boolean checked) {
        CheckBox box = row(fragment, name).findViewById(R.id.cb_folder);
        if (box.isChecked() != checked) box.performClick();
    }

    private static String status(UploadFragment fragment) {
        return fragment.binding.tvUploadStatus.getText().toString();
    }

    /**
     * Clicks the action button and waits, within waitFor's limit, for the status to start with the
     * completion prefix, then returns the whole status line.
     */
    private static String upload(UploadFragment fragment) throws Exception {
        fragment.binding.actionButton.performClick();
        waitFor(() -> status(fragment).startsWith("上传完成"));
        return status(fragment);
    }

    @Test
    public void listsFoldersUploadsTickedOnesThenSkipsThemAndAutoDeletes() throws Exception {
        // Camera holds a1 (3000 bytes) and a2 (5000 bytes); notes.txt is left out of the count
        // below (4 files in 3 folders), while the upper-case .PNG counts.
        File a1 = plant(new File(sdcard, "DCIM/Camera/a1.jpg"), 3000), a2 = plant(new File(sdcard, "DCIM/Camera/a2.PNG"), 5000);
        plant(new File(sdcard, "DCIM/Camera/notes.txt"), 100);
        File b1 = plant(new File(sdcard, "Pictures/Shots/b1.webp"), 2000);
        File c1 = plant(new File(sdcard, "Download/clips/c1.mp4"), 9000);
        UploadFragment fragment = openUpload(true);

        assertEquals("共 3 个文件夹，4 个文件", fragment.binding.titleView.getText().toString());
        assertEquals(3, fragment.binding.listView.getChildCount());
        String[] order = new String[3];
        for (int i = 0; i < 3; i++) {
            order[i] = ((TextView) fragment.binding.listView.getChildAt(i).findViewById(R.id.tv_folder_name)).getText().toString();
        }
        // Biggest first, though DCIM is scanned first.
        assertArrayEquals(new String[] {"clips", "Camera", "Shots"}, order);
        // Camera's summary is 2 files and 8000 bytes; with formatBytes' one-decimal KB step, that
        // is 8000 / 1024 = 7.8125, shown as 7.8 KB.
        assertEquals(fragment.getString(R.string.label_folder_files, 2, StorageStatus.Companion.formatBytes(8000)),
                ((TextView) row(fragment, "Camera").findViewById(R.id.tv_folder_info)).getText().toString());

        tick(fragment, "Camera", true);
        tick(fragment, "Shots", true);
        // The regex drops everything from the trailing marker onward, which varies between runs,
        // so only the three counts are compared.
        assertEquals("上传完成：成功 3，跳过 0，失败 0", upload(fragment).replaceAll("，用时.*", ""));
        assertEquals(View.VISIBLE, fragment.binding.layoutUploadBar.getVisibility());
        for (File f : new File[] {a1, a2, b1}) {
            File stored = new File(pcRoot, f.getParentFile().getName() + "/" + f.getName());
            assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(stored.toPath()));
        }
        // clips was not ticked, so no folder of that name may appear on the PC side.
        assertFalse(new File(pcRoot, "clips").exists());

        // Same selection again: all 3 files now count as skipped and none as uploaded.
        assertTrue(upload(fragment).startsWith("上传完成：成功 0，跳过 3，失败 0"));

        // Auto-delete is switched on only here, so the first two runs must have left the phone's
        // files in place.
        prefs.setAutoDeleteAfterUpload(true);
        tick(fragment, "Camera", false);
        tick(fragment, "Shots", false);
        tick(fragment, "clips", true);
        assertTrue(upload(fragment).startsWith("上传完成：成功 1，跳过 0，失败 0"));
        assertFalse(c1.exists());
        // Only the ticked folder's file is removed from the phone; a1 stays because Camera was
        // unticked for this run.
        assertTrue(new File(pcRoot, "clips/c1.mp4").isFile() && a1.exists());
    }

    @Test
    public void cancelStopsARunningUploadAndShowsCancelled() throws Exception {
        // Four files of 1 << 20 = 1,048,576 bytes each, all in one folder named Big.
        for (int i = 0; i < 4; i++) plant(new File(sdcard, "DCIM/Big/v" + i + ".mp4"), 1 << 20);
        // Slows the companion's reading so the transfer is still running when cancel is clicked.
        pc.setReadDelay(15);
        UploadFragment fragment = openUpload(true);
        tick(fragment, "Big", true);
        fragment.binding.actionButton.performClick();
        waitFor(() -> fragment.binding.tvUploadCurrentFile.getText().toString().endsWith(".mp4"));
        assertEquals(View.VISIBLE, fragment.binding.layoutUploadProgress.getVisibility());
        CleanViewModel vm = (CleanViewModel) fragment.viewModel.getValue();
        // Taken before cancelling so the test can wait for this same job to finish.
        kotlinx.coroutines.Job job = vm.currentJob;

        fragment.binding.cancelButton.performClick();
        // The cancelled status appears at once on click, before the job has ended.
        assertEquals("上传已取消", status(fragment));
        waitFor(job::isCompleted);
        // After the job completes and the looper drains, the status must still read cancelled, so
        // nothing posted late may overwrite it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上传已取消", status(fragment));
        assertEquals(View.GONE, fragment.binding.layoutUploadProgress.getVisibility());
        // The folder exists on the PC side but holds fewer than the four planted files.
        assertTrue(new File(pcRoot, "Big").list().length < 4);
    }

    @Test
    public void guardsNothingTickedNoBoundPcAndOfflinePc() throws Exception {
        plant(new File(sdcard, "Pictures/Shots/b1.jpg"), 10);
        // Stopped before the tab opens, so pcOnline settles to false and openUpload(false) can
        // wait for it.
        pc.stop();
        UploadFragment fragment = openUpload(false);
        // With nothing ticked, a toast is shown and no dialog is opened.
        fragment.binding.actionButton.performClick();
        assertEquals("请先选择要上传的文件夹", ShadowToast.getTextOfLatestToast());

        tick(fragment, "Shots", true);
        fragment.binding.actionButton.performClick();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(R.string.desc_pc_offline),
                ((TextView) offline.findViewById(android.R.id.message)).getText().toString());

        // With no bound PC id, the download guide replaces the offline dialog even though the
        // companion is still down.
        prefs.clearBoundPcId();
        fragment.binding.actionButton.performClick();
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(fragment.getString(R.string.desc_download_pc_guide),
                ((TextView) guide.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts an activity whose data is the download page address.
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://download.example/",
                shadowOf(fragment.requireActivity()).getNextStartedActivity().getDataString());
    }
}
