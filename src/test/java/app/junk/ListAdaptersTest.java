/*
 * Puts the folder adapter and both forms of the junk list adapter into a RecyclerView hosted by a
 * real activity, then reads the bound row views to check names and checkbox states. The junk
 * adapter's list form is also given a second list, to check that the asynchronous diff shrinks the
 * rows.
 */
package app.junk;

import static com.rallerel.app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clean.UploadFolder;
import app.upload.FolderAdapter;

import com.rallerel.app.R;
import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;
import com.rallerel.app.model.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.JunkToggleAction;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * The list becomes the activity's content and the main looper is idled, so layout has run and
     * child views exist for the row lookups below.
     */
    private static RecyclerView show(RecyclerView.Adapter adapter) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        idle();
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getChildAt indexes laid-out children, and these match adapter positions here because each
     * list is short and never scrolled.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static boolean checked(RecyclerView list, int row, int id) {
        return ((CheckBox) list.getChildAt(row).findViewById(id)).isChecked();
    }

    private static JunkItem junk(long id, String name) {
        return new JunkItem(id, name, "/sdcard/" + name, 2048L, JunkCategory.LOG_FILES, null, true, true);
    }

    @Test
    public void folderAdapterShowsFolderRows() {
        ArrayList<UploadFolder> folders = new ArrayList<>();
        folders.add(new UploadFolder("/sdcard/DCIM", "DCIM", 3, 2048L));
        // Selection is set before the adapter is attached, so binding must copy it onto the
        // checkbox.
        folders.get(0).isSelected = true;
        RecyclerView list = show(new FolderAdapter(folders, null));
        assertEquals("DCIM", text(list, 0, R.id.tv_folder_name));
        assertTrue(checked(list, 0, R.id.cb_folder));
    }

    @Test
    public void junkListAdapterShowsBothKindsAndDiffsSubmittedLists() throws Exception {
        // No toggle callback is passed; this test never clicks a checkbox.
        JunkListAdapter junkAdapter = new JunkListAdapter((JunkToggleAction) null);
        RecyclerView junkList = show(junkAdapter);
        junkAdapter.submitList(List.of(junk(1, "a.log"), junk(2, "b.log")));
        // Idling lets the RecyclerView lay out the inserted rows before they are counted.
        idle();
        assertEquals(2, junkList.getChildCount());
        assertEquals("b.log", text(junkList, 1, R.id.tv_file_name));
        // A second list is diffed in the background and applied on the main thread.
        junkAdapter.submitList(List.of(junk(2, "b.log")));
        // waitFor polls because the diff runs off the main thread; both the adapter count and the
        // laid-out child count must drop to 1.
        waitFor(() -> junkAdapter.getItemCount() == 1 && junkList.getChildCount() == 1);
        assertEquals("b.log", text(junkList, 0, R.id.tv_file_name));

        MediaItem photo = new MediaItem(1L, "/p.jpg", "p.jpg", "image/jpeg", 4096L, 0L, 0L, 0L, 0, 0, 0L, "DCIM");
        MediaItem video = new MediaItem(2L, "/v.mp4", "v.mp4", "video/mp4", 8192L, 0L, 0L, 0L, 0, 0, 0L, "DCIM");
        // The media form takes the items and the set of selected paths; only v.mp4's path is in
        // the set, so only row 1 is checked.
        RecyclerView mediaList = show(new JunkListAdapter(List.of(photo, video), new LinkedHashSet<>(List.of("/v.mp4")), null));
        assertEquals("p.jpg", text(mediaList, 0, R.id.tv_file_name));
        assertFalse(checked(mediaList, 0, R.id.cb_selected));
        assertTrue(checked(mediaList, 1, R.id.cb_selected));
    }
}
