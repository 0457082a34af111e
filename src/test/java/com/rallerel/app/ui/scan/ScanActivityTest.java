/*
 * Drives the whole junk-cleaning flow under Robolectric. The home screen's scan button starts
 * ScanActivity, which lists files planted under the shadow external storage. The test then checks
 * the listed rows, the clean button that follows the selection, what gets deleted, and the totals
 * MainActivity shows after it resumes. TestSupport.plant writes files of given sizes, and waitFor
 * waits for a condition so the scan has time to finish. The view-model factory is reset before
 * each test.
 */
package com.rallerel.app.ui.scan;

import static com.rallerel.app.TestSupport.plant;
import static com.rallerel.app.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallerel.app.R;
import com.rallerel.app.TestSupport;
import com.rallerel.app.model.StorageStatus;
import com.rallerel.app.ui.main.MainActivity;
import com.rallerel.app.util.PreferenceManager;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class ScanActivityTest {

    @Before
    public void freshEnvironment() throws Exception {
        // Robolectric lists no external dirs, which Environment.isExternalStorageManager() (MainActivity's walkthrough) needs.
        ShadowEnvironment.addExternalDir("sdcard");
        TestSupport.freshViewModelFactory();
    }

    /**
     * Reads the text of the TextView with this id inside a row; a view of another type with that
     * id throws ClassCastException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sizes are chosen so every sum is distinct. The three files make 3000 + 2000 + 1000 = 6000
     * bytes, and 4000 once the log is unchecked. The count-up shows 5.9 KB because 6000 / 1024 ≈
     * 5.86, and the empty folder adds 0.
     */
    @Test
    public void homeScanListsJunkAndCleanDeletesCheckedOnes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File apk = plant(new File(root, "Download/test.apk"), 3000);
        File log = plant(new File(root, "foo/app.log"), 2000);
        File tmp = plant(new File(root, "x.tmp"), 1000);
        // An empty public folder is listed, but safeDeleteDir keeps it.
        File music = new File(root, "Music");
        assertTrue(music.mkdirs());

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the main-looper work queued during setup so the home screen is ready before its
        // scan button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.get().findViewById(R.id.btn_scan).performClick();
        // Under Robolectric the click only records the intent, so the test builds ScanActivity
        // from that intent itself.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();

        // Four rows means all three planted files plus the empty Music folder have been bound.
        waitFor(() -> scan.binding.rvJunk.getChildCount() == 4);
        // A progress value that arrives after the result leaves the done text.
        assertEquals("扫描完成，共 4 项", scan.binding.tvScanStatus.getText().toString());
        scan.viewModel.scanProgress.postValue(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("扫描完成，共 4 项", scan.binding.tvScanStatus.getText().toString());
        // The progress view itself does take the late value of 100.
        assertEquals(100f, scan.binding.particleProgress.getProgress(), 0f);
        // The drawn ring follows the progress set on the view.
        waitFor(() -> scan.binding.particleProgress.displayProgress == 100f);
        // The found size counts up to the total of every item.
        waitFor(() -> "5.9 KB".equals(scan.binding.tvProgress.getText().toString()));
        // Rows are compared as a set of name|category|size strings, so the order the scan lists
        // them in does not matter; the log row is kept for unchecking below.
        Set<String> rows = new HashSet<>();
        View logRow = null;
        for (int i = 0; i < 4; i++) {
            View row = scan.binding.rvJunk.getChildAt(i);
            rows.add(text(row, R.id.tv_file_name) + "|" + text(row, R.id.tv_category) + "|" + text(row, R.id.tv_file_size));
            if (text(row, R.id.tv_file_name).equals("app.log")) {
                logRow = row;
            }
        }
        Set<String> expected = new HashSet<>();
        expected.add("test.apk|安装包|" + StorageStatus.Companion.formatBytes(3000));
        expected.add("app.log|日志文件|" + StorageStatus.Companion.formatBytes(2000));
        expected.add("x.tmp|临时文件|" + StorageStatus.Companion.formatBytes(1000));
        expected.add("Music|空文件夹|0 B");
        assertEquals(expected, rows);
        // The empty folder starts unchecked, so the button offers the three files; unchecking the log leaves two.
        assertEquals("清理所选（" + StorageStatus.Companion.formatBytes(6000) + "）", scan.binding.btnClean.getText().toString());
        logRow.findViewById(R.id.cb_selected).performClick();
        assertEquals("清理所选（" + StorageStatus.Companion.formatBytes(4000) + "）", scan.binding.btnClean.getText().toString());
        // A recycled row bound to another item must not hand the new check state to its old item.
        int apkAt = 0, emptyAt = 0;
        for (int i = 0; i < 4; i++) {
            apkAt = scan.getItems().get(i).getFileName().equals("test.apk") ? i : apkAt;
            emptyAt = scan.getItems().get(i).getFileName().equals("Music") ? i : emptyAt;
        }
        // Calling onBindViewHolder directly with the apk row's holder and the folder's position
        // mimics recycling; the apk item must still read as checked afterwards.
        scan.adapter.onBindViewHolder(scan.binding.rvJunk.findViewHolderForAdapterPosition(apkAt), emptyAt);
        assertTrue(scan.getItems().get(apkAt).isChecked());
        // Rebinding all rows puts each holder back on its own item before the folder row is looked
        // up by position and clicked.
        scan.adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        View musicRow = scan.binding.rvJunk.findViewHolderForAdapterPosition(emptyAt).itemView;
        assertEquals("Music", text(musicRow, R.id.tv_file_name));
        // Checks the empty folder, so the clean covers apk, tmp and Music but not the unchecked
        // log.
        musicRow.findViewById(R.id.cb_selected).performClick();

        scan.binding.btnClean.performClick();
        // An emptied list is the sign that the clean has finished.
        waitFor(() -> scan.binding.rvJunk.getChildCount() == 0);
        assertFalse(apk.exists() || tmp.exists());
        assertTrue(log.exists() && music.exists());
        // Only what was deleted is counted, not the checked folder that was kept.
        assertEquals("已清理 2 个文件，释放 " + StorageStatus.Companion.formatBytes(4000), ShadowToast.getTextOfLatestToast());

        // The home texts are read only after a pause and resume, so they must reflect the values
        // the clean saved.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        long cleanTime = new PreferenceManager(RuntimeEnvironment.getApplication()).getLastCleanTime();
        assertTrue(cleanTime > 0);
        // The last-clean text uses the MM-dd HH:mm pattern in the default locale, and the freed
        // total is the 4000 bytes of the apk and tmp files.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(cleanTime)),
                ((TextView) home.get().findViewById(R.id.tv_last_clean)).getText().toString());
        assertEquals(StorageStatus.Companion.formatBytes(4000),
                ((TextView) home.get().findViewById(R.id.tv_total_freed)).getText().toString());
    }
}
