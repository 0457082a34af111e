/*
 * Tests PermissionUtils' two delete helpers on real files under Robolectric's external storage
 * directory. safeDelete handles a single file and safeDeleteDir a directory tree. Each should
 * return true only when it removed something, and leave sibling files and folders in place.
 */
package com.rallerel.app.util;

import static org.junit.Assert.*;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    /**
     * Creates the parent folders as needed and writes a one-byte file, so every target exists
     * before a delete is tried.
     */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) { out.write(1); }
        return f;
    }

    @Test
    public void safeDeleteRemovesOnlyTheGivenFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File target = file(new File(root, "logs"), "a.log");
        File sibling = file(new File(root, "logs"), "b.log");
        assertTrue(PermissionUtils.INSTANCE.safeDelete(target.getPath()));
        assertFalse(target.exists());
        assertTrue(sibling.exists());
        assertFalse(PermissionUtils.INSTANCE.safeDelete(target.getPath()));   // already gone
        // An empty path returns false rather than throwing.
        assertFalse(PermissionUtils.INSTANCE.safeDelete(""));
        assertFalse(PermissionUtils.INSTANCE.safeDelete(sibling.getParent())); // a directory
        assertTrue(sibling.getParentFile().exists());
    }

    @Test
    public void safeDeleteDirRemovesTheTreeAndRefusesPublicDirs() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File tree = new File(root, "junk/old");
        File inner = file(new File(tree, "deep"), "x.tmp");
        File sibling = file(new File(root, "junk/keep"), "y.tmp");
        assertTrue(PermissionUtils.INSTANCE.safeDeleteDir(tree.getPath()));
        assertFalse(tree.exists());
        assertFalse(inner.exists());
        assertTrue(sibling.exists());
        assertFalse(PermissionUtils.INSTANCE.safeDeleteDir(tree.getPath()));    // already gone
        assertFalse(PermissionUtils.INSTANCE.safeDeleteDir(sibling.getPath())); // a file
        File dcim = file(new File(root, "DCIM"), "p.jpg");
        // Each of these paths is refused: the empty path, the filesystem root, the storage root,
        // DCIM and Android. mkdirs first makes each one exist, so a false here is a refusal and
        // not just a missing path; the empty path is created as ".".
        for (String path : new String[] {"", "/", root.getPath(), dcim.getParent(), new File(root, "Android").getPath()}) {
            new File(path.isEmpty() ? "." : path).mkdirs();
            assertFalse(path, PermissionUtils.INSTANCE.safeDeleteDir(path));
        }
        assertTrue(dcim.exists());
        assertTrue(sibling.exists());
    }
}
