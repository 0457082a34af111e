/*
 * Runs the media delete action on a temp directory holding one real file that is listed twice,
 * plus one path that does not exist. It then reads the counts out of the Kotlin Ref holders that
 * the action updates in place.
 */
package app.clean;

import static org.junit.Assert.*;

import com.rallerel.app.model.MediaItem;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import kotlin.jvm.internal.Ref;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The media deleter behind the clean: each path once, only files actually deleted count. */
@RunWith(RobolectricTestRunner.class)
public class DeleteMediaFilesTest {
    @Test
    public void countsEachDeletedFileOnce() throws Exception {
        File dir = Files.createTempDirectory("media").toFile();
        File a = new File(dir, "a.jpg");
        Files.write(a.toPath(), new byte[100]);
        MediaItem item = new MediaItem(1, a.getPath(), "a.jpg", "image/jpeg", 100, 0, 0, 0, 0, 0, 0, "x");
        MediaItem gone = new MediaItem(2, new File(dir, "gone.jpg").getPath(), "gone.jpg", "image/jpeg", 7, 0, 0, 0, 0, 0, 0, "x");
        // IntRef and LongRef are mutable boxes that the action writes into; both start at 0, so
        // the asserted values are exactly what it added.
        Ref.IntRef deleted = new Ref.IntRef();
        Ref.LongRef freed = new Ref.LongRef();
        // The second entry for a.jpg adds nothing, and gone.jpg's recorded size of 7 is not
        // counted, so the result is 1 file and 100 bytes.
        new DeleteMediaFiles(Arrays.asList(item, item, gone), deleted, freed).invoke();
        assertFalse(a.exists());
        assertEquals(1, deleted.element);
        assertEquals(100, freed.element);
    }
}
