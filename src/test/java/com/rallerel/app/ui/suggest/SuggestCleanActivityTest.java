/*
 * Checks the smart media suggestions screen end to end. Media rows are inserted into an in-memory
 * ContentProvider registered under the MediaStore authority, and SuggestCleanActivity groups them
 * into four cards. The test expands a group, selects files across groups, confirms the dialog, and
 * checks which files were deleted, the toast and the saved freed totals. A file in two groups
 * shares one check state, so checking it in one card shows it checked in the other. Every list
 * read goes through waitFor, because cards and rows are not bound at once.
 */
package com.rallerel.app.ui.suggest;

import static com.rallerel.app.TestSupport.freshViewModelFactory;
import static com.rallerel.app.TestSupport.media;
import static com.rallerel.app.TestSupport.plant;
import static com.rallerel.app.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.junk.GroupViewHolder;
import com.rallerel.app.R;
import com.rallerel.app.util.PreferenceManager;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: smart media suggestions and cleaning the selected media. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class SuggestCleanActivityTest {
    /** A MediaStore stand-in: keeps the inserted rows per table and answers queries with them. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Rows kept per content URI; a query on a table with no inserts returns an empty cursor
         * with the requested columns.
         */
        final Map<Uri, List<ContentValues>> tables = new HashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = tables.computeIfAbsent(uri, u -> new ArrayList<>());
            // Ids are 1-based per table: the first row of a table gets _ID 1 and the returned URI
            // ends in /1, matching rows.size() after the add.
            values.put(MediaColumns._ID, rows.size() + 1);
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        /**
         * The selection, its arguments and the sort order are ignored. Every row of the table
         * comes back in insert order, and a projected column the row lacks reads as null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : tables.getOrDefault(uri, new ArrayList<>())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Delete and update change nothing and report 0 rows, so media rows stay even after their
         * files are gone.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits for the card at that position to be laid out before casting its holder.
     */
    private static GroupViewHolder group(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return (GroupViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** The file names and check marks of an expanded group's rows, in order. */
    private static String rows(GroupViewHolder holder) throws Exception {
        RecyclerView children = holder.binding.rvChildItems;
        // Waits until the nested list has one bound row per child item, so a group that was just
        // expanded is fully shown.
        waitFor(() -> children.getChildCount() == holder.childAdapter.getItemCount());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < children.getChildCount(); i++) {
            View row = children.getChildAt(i);
            // Each row is written as its name followed by "+ " if checked or "- " if not, so
            // "big.mp4- old.jpg- " means two unchecked rows in that order.
            out.append(text(row, R.id.tv_file_name)).append(((CheckBox) row.findViewById(R.id.cb_selected)).isChecked() ? "+ " : "- ");
        }
        return out.toString();
    }

    @Test
    public void showsGroupsThenCleansTheSelectedFiles() throws Exception {
        freshViewModelFactory();
        // Registering under MediaStore.AUTHORITY routes the activity's MediaStore queries to
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        File root = Environment.getExternalStorageDirectory();
        // The numbers passed with each file set how old it is, checked against the group limits in
        // the expected texts. 200 is past half a year, 60 and 200 are past 30 days, and 20 is past
        // the 14 days for screenshots. 2 and 3 fall under every limit.
        File shot = media(images, plant(new File(root, "Pictures/Screenshots/shot.png"), 20 * 1024), "image/png", 20, true);
        File old = media(images, plant(new File(root, "DCIM/Camera/old.jpg"), 30 * 1024), "image/jpeg", 200, true);
        File fresh = media(images, plant(new File(root, "DCIM/Camera/new.jpg"), 15 * 1024), "image/jpeg", 2, true);
        // No date taken: its seconds-based modified date alone must keep it out of the old groups.
        File undated = media(images, plant(new File(root, "DCIM/Camera/undated.jpg"), 12 * 1024), "image/jpeg", 3, false);
        // Under 10 KB: ignored.
        media(images, plant(new File(root, "DCIM/Camera/tiny.jpg"), 5 * 1024), "image/jpeg", 100, true);
        // 60L << 20 is 62,914,560 bytes, shown as 60.0 MB and enough for the over-50MB group.
        File big = media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, plant(new File(root, "Movies/big.mp4"), 60L << 20), "video/mp4", 60, true);

        PreferenceManager prefs = new PreferenceManager(app);
        // Starting the freed total at 1000 lets the end of the test show that a clean adds to the
        // total rather than replacing it.
        prefs.addToTotalFreed(1000);
        SuggestCleanActivity activity = Robolectric.buildActivity(SuggestCleanActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_suggest);
        waitFor(() -> activity.adapter.groups.size() == 4 && list.getChildCount() == 4);
        // The first card's 60.0 MB is big.mp4 plus old.jpg: 62,914,560 + 30,720 = 62,945,280
        // bytes, about 60.03 MB, shown to one decimal.
        String[][] expected = {
            {"不常用的照片和视频", "2 个文件超过 30 天未访问", "60.0 MB"},
            {"很久以前的文件", "1 个文件超过半年未访问", "30.0 KB"},
            {"低频大文件", "1 个超过 50MB 且很少打开的文件", "60.0 MB"},
            {"旧截图", "1 张截图超过 14 天未查看", "20.0 KB"}};
        for (int i = 0; i < 4; i++) {
            View card = group(list, i).itemView;
            assertArrayEquals(expected[i], new String[] {text(card, R.id.tv_group_name),
                text(card, R.id.tv_group_desc), text(card, R.id.tv_group_size)});
            assertEquals("展开", text(card, R.id.tv_expand_icon));
        }
        TextView cleanButton = activity.findViewById(R.id.btn_clean_selected);
        // With nothing checked, the clean button starts disabled.
        assertFalse(cleanButton.isEnabled());

        // Expand the rarely-used group: both files show, the biggest first, none checked.
        group(list, 0).binding.layoutHeader.performClick();
        assertEquals(View.VISIBLE, group(list, 0).binding.layoutExpanded.getVisibility());
        assertEquals("收起", group(list, 0).binding.tvExpandIcon.getText().toString());
        assertEquals("big.mp4- old.jpg- ", rows(group(list, 0)));

        // Select all in the large-file group: the video is checked in the rarely-used group too.
        group(list, 2).binding.btnSelectAll.performClick();
        assertEquals("取消全选", group(list, 2).binding.btnSelectAll.getText().toString());
        // The video is counted once even though it sits in two groups.
        assertEquals("清理所选（1 个文件 · 60.0 MB）", cleanButton.getText().toString());
        assertTrue(cleanButton.isEnabled());
        assertEquals("big.mp4+ old.jpg- ", rows(group(list, 0)));
        // Group 0 still offers select all because only one of its two files is checked.
        assertEquals("全选", group(list, 0).binding.btnSelectAll.getText().toString());

        // One checkbox completes the group's selection.
        group(list, 0).binding.rvChildItems.getChildAt(1).findViewById(R.id.cb_selected).performClick();
        assertEquals("取消全选", group(list, 0).binding.btnSelectAll.getText().toString());
        assertEquals("清理所选（2 个文件 · 60.0 MB）", cleanButton.getText().toString());

        cleanButton.performClick();
        // Cleaning first asks for confirmation in an AlertDialog; the files are deleted only after
        // its positive button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the clean only one card is left, the screenshot group, since every other group's
        // files were deleted.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && activity.adapter.groups.size() == 1);
        assertEquals("已清理 2 个文件，释放 60.0 MB", ShadowToast.getTextOfLatestToast());
        assertFalse(old.exists() || big.exists());
        assertTrue(shot.exists() && fresh.exists() && undated.exists());
        // The selection is emptied along with the deleted files.
        assertEquals("清理所选（0 个文件 · 0 B）", cleanButton.getText().toString());
        // The freed amount is 62,945,280 bytes; the total adds it to the earlier 1000, while the
        // last-freed value holds only this clean.
        long freed = (60L << 20) + 30 * 1024;
        assertEquals(1000 + freed, prefs.getTotalFreedBytes());
        assertEquals(freed, prefs.getLastFreedBytes());
        assertTrue(prefs.getLastCleanTime() > 0);
    }
}
