/*
 * Plants files under the emulated external storage and runs ScanCallback in each of its four
 * modes, checking the category, order and checked mark of every JunkItem returned. A second test
 * checks how DefaultJunkSpec decides row identity and content equality for the list diff.
 */
package app.scan;

import static org.junit.Assert.*;

import android.os.Environment;

import app.junk.DefaultJunkSpec;

import com.rallerel.app.TestSupport;
import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanCallbackTest {

    static void plant(String path, int size) throws Exception {
        TestSupport.plant(new File(Environment.getExternalStorageDirectory(), path), size);
    }

    /**
     * Runs one mode synchronously by calling invoke directly and asserts that every item has the
     * expected category. Each item is rendered as its file name plus + when checked or - when not,
     * in returned order.
     */
    static String scan(int mode, JunkCategory category) {
        List<JunkItem> items = (List<JunkItem>) new ScanCallback(new MediaAnalyzer(RuntimeEnvironment.getApplication()), mode).invoke();
        StringBuilder names = new StringBuilder();
        for (JunkItem item : items) {
            assertEquals(category, item.getCategory());
            names.append(item.getFileName()).append(item.isChecked() ? "+" : "-").append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void modesCollectTheirFilesFromTheRootLargestFirst() throws Exception {
        plant("small.apk", 10);
        plant("a/b/big.APK", 30);
        plant("a/b/c/d/e/too-deep.apk", 50);
        plant("x.tmp", 5);
        plant("Download/y.TEMP", 50);
        plant("x.tmpl", 70);
        plant("logs/app.log", 20);
        plant("notes.txt", 40);
        plant("empty.log", 0);
        plant("Android/data/full/file.bin", 1);
        new File(Environment.getExternalStorageDirectory(), "Android/data/none").mkdirs();
        new File(Environment.getExternalStorageDirectory(), "hollow").mkdirs();

        // APK names match in any case, and big.APK (30) comes before small.apk (10); too-deep.apk,
        // five folders below the root, is not returned.
        assertEquals("big.APK+ small.apk+", scan(0, JunkCategory.APK_FILES));
        // .tmp and .TEMP match in any case, largest first, but x.tmpl does not, since its
        // extension only begins with tmp.
        assertEquals("y.TEMP+ x.tmp+", scan(1, JunkCategory.TEMP_FILES));
        // notes.txt (40) is collected with app.log (20) in log mode, while empty.log, of size 0,
        // is not returned.
        assertEquals("notes.txt+ app.log+", scan(2, JunkCategory.LOG_FILES));
        // Empty folders start unchecked; folders holding anything are left alone.
        List<String> dirs = new ArrayList<>(List.of(scan(3, JunkCategory.EMPTY_DIRS).split(" ")));
        dirs.sort(null);
        // The names are sorted so the check does not depend on the order in which empty folders
        // are found.
        assertEquals(List.of("hollow-", "none-"), dirs);
    }

    @Test
    public void junkRowsAreTheSameByPathAndCategory() {
        JunkItem item = new JunkItem(0, "a.log", "/s/a.log", 5, JunkCategory.LOG_FILES, null, true, true);
        JunkItem unchecked = new JunkItem(0, "a.log", "/s/a.log", 5, JunkCategory.LOG_FILES, null, true, false);
        JunkItem otherCategory = new JunkItem(0, "a.log", "/s/a.log", 5, JunkCategory.TEMP_FILES, null, true, true);
        // Items count as the same when path and category match, even if the checked flag differs,
        // but their contents then differ, so the diff updates that row in place.
        assertTrue(DefaultJunkSpec.INSTANCE.areItemsTheSame(item, unchecked));
        assertFalse(DefaultJunkSpec.INSTANCE.areContentsTheSame(item, unchecked));
        assertFalse(DefaultJunkSpec.INSTANCE.areItemsTheSame(item, otherCategory));
    }
}
