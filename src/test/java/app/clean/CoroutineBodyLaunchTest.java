package app.clean;

import static com.rallerel.app.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;

import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoroutineBodyLaunchTest {
    @Test
    public void javaBodyLaunchedThroughD0RunsToItsEndOrIsCancelled() throws Exception {
        CleanViewModel vm = new CleanViewModel(RuntimeEnvironment.getApplication());
        l6.d1_2 job = t5.p_2.D0(t5.p_2.t0(vm), l6.b0_2.b, new JunkScan(vm, Collections.emptySet(), null), 2);
        waitFor(() -> job.job.isCompleted() && Integer.valueOf(100).equals(vm.scanProgress.getValue()));
        assertFalse(job.job.isCancelled());

        vm.scanProgress.setValue(null);
        l6.d1_2 cancelled = t5.p_2.D0(t5.p_2.t0(vm), Dispatchers.getMain(), new JunkScan(vm, Collections.emptySet(), null), 2);
        l6.v_2.c(cancelled);
        waitFor(() -> cancelled.job.isCompleted());
        assertTrue(cancelled.job.isCancelled());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm.scanProgress.getValue());
    }
}
