/*
 * Launches the Java-written JunkScan body through the kotlinx launch builder in the view model's
 * scope, once to completion on the IO dispatcher and once cancelled before it can run on the main
 * dispatcher. The scan progress LiveData tells the two runs apart: it holds 100 after the finished
 * run and stays null after the cancelled one.
 */
package app.clean;

import static com.rallerel.app.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelKt;

import java.util.Collections;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoroutineBodyLaunchTest {
    @Test
    public void javaBodyLaunchedThroughLaunchRunsToItsEndOrIsCancelled() throws Exception {
        CleanViewModel vm = new CleanViewModel(RuntimeEnvironment.getApplication());
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new JunkScan(vm, Collections.emptySet(), null));
        // The wait needs both job completion and a posted progress of 100, since the value can
        // reach the LiveData after the job itself ends.
        waitFor(() -> job.isCompleted() && Integer.valueOf(100).equals(vm.scanProgress.getValue()));
        assertFalse(job.isCancelled());

        // Progress is reset to null, so the later null check can pass only if the cancelled run
        // posted nothing.
        vm.scanProgress.setValue(null);
        Job cancelled = BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new JunkScan(vm, Collections.emptySet(), null));
        // The main looper is not idled between launch and cancel, so the body gets no chance to
        // run before it is cancelled.
        cancelled.cancel(null);
        waitFor(() -> cancelled.isCompleted());
        assertTrue(cancelled.isCancelled());
        // The looper is drained afterwards, so any progress update the cancelled body had posted
        // would land before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm.scanProgress.getValue());
    }
}
