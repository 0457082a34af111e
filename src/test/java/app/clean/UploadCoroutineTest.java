/*
 * Runs the upload coroutine against a local PcCompanion server and checks the success, skip and
 * fail counts it leaves in the view model's upload state. It also checks how the companion answers
 * binding attempts. A second test checks UploadState's mask constructor, where each set bit in the
 * last argument resets one field to its default.
 */
package app.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Environment;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.rallerel.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import pccompanion.PcCompanion;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@RunWith(RobolectricTestRunner.class)
public class UploadCoroutineTest {

    /**
     * Launches one upload of dir on the IO dispatcher, waits for the job stored in currentJob,
     * then renders the final state as ok/skip/fail. " done" is appended only when completed is set
     * and isUploading is cleared.
     */
    private static String upload(CleanViewModel vm, File dir, String phoneId) throws Exception {
        ArrayList<UploadFolder> folders = new ArrayList<>(Collections.singletonList(new UploadFolder(dir.getPath(), dir.getName(), 3, 0)));
        vm.currentJob = BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new UploadCoroutine(folders, vm, "127.0.0.1", phoneId, "n", null));
        TestSupport.waitFor(vm.currentJob::isCompleted);
        UploadState s = vm.uploadState.getValue();
        return s.successCount + "/" + s.skipCount + "/" + s.failCount + (s.completed && !s.isUploading ? " done" : "");
    }

    @Test
    public void countsOkSkipAndFailAndThePcRefusesWrongTokensAndUnboundPhones() throws Exception {
        File pcRoot = Files.createTempDirectory("pc").toFile();
        PcCompanion pc = PcCompanion.start(PcCompanion.PORT, pcRoot);
        ViewModelStore store = new ViewModelStore();
        try {
            // bind answers a wrong token with a non-null value and the server's own token with
            // null, which leaves p1 as the bound phone.
            assertNotNull(pc.bind("wrong", "p1"));
            assertNull(pc.bind(pc.token(), "p1"));
            File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/X");
            File a = TestSupport.plant(new File(dir, "a.jpg"), 100);
            TestSupport.plant(new File(dir, "b.jpg"), 200);
            // Its header would pass 256 bytes, so this file fails without a connection.
            TestSupport.plant(new File(dir, new String(new char[240]).replace('\0', 'x') + ".jpg"), 10);
            new File(pcRoot, "X").mkdirs();
            // Copying a.jpg into the PC's folder beforehand makes it the skip, b.jpg the success
            // and the long-named file the failure, which gives 1/1/1.
            Files.copy(a.toPath(), new File(pcRoot, "X/a.jpg").toPath());
            CleanViewModel vm = new ViewModelProvider(store, new ViewModelProvider.AndroidViewModelFactory(RuntimeEnvironment.getApplication()))
                    .get(CleanViewModel.class);

            assertEquals("1/1/1 done", upload(vm, a.getParentFile(), "p1"));
            // Phone p2 was never bound, so all three files fail.
            assertEquals("0/0/3 done", upload(vm, a.getParentFile(), "p2"));
            pc.stop();
            // With the companion stopped, every file fails, even for the bound phone p1.
            assertEquals("0/0/3 done", upload(vm, a.getParentFile(), "p1"));
        } finally {
            pc.stop();
            // Clearing the store clears the view model, which cancels its scope.
            store.clear();
        }
    }

    @Test
    public void uploadStateMaskResetsOnlyTheMarkedFields() {
        UploadState full = new UploadState(5, 3, "a.jpg", true, 1, 2, 3, true, true, 2.5);
        // A mask of 0 resets nothing, so the eleven-argument form equals the ten-argument one.
        assertEquals(full, new UploadState(5, 3, "a.jpg", true, 1, 2, 3, true, true, 2.5, 0));
        // 1014 is the upload button's first state: total and isUploading kept, the rest reset.
        assertEquals(new UploadState(5, 0, "", true, 0, 0, 0, false, false, 0.0),
                new UploadState(5, 3, null, true, 1, 2, 3, true, true, 2.5, 1014));
        // Bit n resets field n+1, counting from bit 0: 1 resets the total to 0, 8 resets the
        // fourth field (the first boolean) to false, and 0x100 resets the ninth field to false,
        // while the counts and the name stay.
        assertEquals(new UploadState(0, 3, "a.jpg", false, 1, 2, 3, true, false, 2.5),
                new UploadState(5, 3, "a.jpg", true, 1, 2, 3, true, true, 2.5, 1 | 8 | 0x100));
    }
}
