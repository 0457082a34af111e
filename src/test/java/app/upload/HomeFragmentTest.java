/*
 * Launches MainActivity under Robolectric to check the home screen's storage figures, its
 * last-clean and PC status labels, and the smart-clean navigation. It also checks how the PC
 * status label follows a running or stopped PcCompanion on both the home and profile tabs. Before
 * each test, the @Before step registers an external dir and installs a fresh view model factory.
 */
package app.upload;

import static com.rallerel.app.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.app.R;
import com.rallerel.app.TestSupport;
import com.rallerel.app.model.StorageStatus;
import com.rallerel.app.ui.main.MainActivity;
import com.rallerel.app.ui.suggest.SuggestCleanActivity;
import com.rallerel.app.util.PreferenceManager;
import com.rallerel.app.view.PieChartView;


import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import pccompanion.PcCompanion;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void freshEnvironment() throws Exception {
        // Robolectric lists no external dirs, which Environment.isExternalStorageManager() (MainActivity's walkthrough) needs.
        ShadowEnvironment.addExternalDir("sdcard");
        TestSupport.freshViewModelFactory();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsStorageFigures() throws Exception {
        // 1000 blocks of 4096 bytes, 250 available: 4,096,000 total, 3,072,000 used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The free-space text is filled in asynchronously, so the test waits for it; 250 available
        // blocks of 4096 bytes give 1,024,000.
        waitFor(() -> ("可用 " + StorageStatus.Companion.formatBytes(1024000L)).equals(text(activity, R.id.tv_free_storage)));
        assertEquals(StorageStatus.Companion.formatBytes(4096000L),
                ((TextView) activity.findViewById(R.id.tv_total_storage)).getText().toString());
        PieChartView pie = activity.findViewById(R.id.pie_chart);
        // The pie chart gets raw byte counts, with used equal to total minus available: 4,096,000
        // - 1,024,000 = 3,072,000.
        assertEquals(4096000L, pie.getTotalBytes());
        assertEquals(3072000L, pie.getUsedBytes());
        // With no clean recorded, the last-clean label shows a placeholder, and with no bound PC
        // id the PC label shows its unbound text.
        assertEquals("--", ((TextView) activity.findViewById(R.id.tv_last_clean)).getText().toString());
        assertEquals("电脑：未绑定", ((TextView) activity.findViewById(R.id.tv_pc_status)).getText().toString());
        // The smart-clean button opens the suggestions screen.
        activity.findViewById(R.id.btn_smart_clean).performClick();
        assertEquals(SuggestCleanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pcLabelGoesOnlineAndOfflineWithTheCompanion() throws Exception {
        // A real companion is started on its fixed port, and its id and the loopback address are
        // saved before launch, so the activity's polling finds a bound PC it can reach.
        PcCompanion pc = PcCompanion.start(PcCompanion.PORT, Files.createTempDirectory("pc").toFile());
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setBoundPcId(pc.pcId());
        prefs.setPcIp("127.0.0.1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        try {
            // The test waits for a poll to reach the server and mark the label online; the profile
            // tab is then opened and the looper idled so that its indicator is bound too.
            waitFor(() -> "电脑：在线".equals(text(activity, R.id.tv_pc_status)));
            nav.setSelectedItemId(R.id.nav_profile);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("在线", text(activity, R.id.tv_pc_online_indicator));
            // Home is selected again before the server stops, so the offline change is first seen
            // on the home label.
            nav.setSelectedItemId(R.id.nav_home);
        } finally {
            pc.stop();
        }
        // The time is taken right after stop, so the bound below measures only how long the label
        // took to change.
        long stopped = SystemClock.uptimeMillis();
        waitFor(() -> "电脑：离线".equals(text(activity, R.id.tv_pc_status)));
        // The poll runs every 2 s, so the label flips at the next one.
        assertTrue(SystemClock.uptimeMillis() - stopped <= 5000);
        // The profile tab, only hidden meanwhile, shows the change when it comes back.
        nav.setSelectedItemId(R.id.nav_profile);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("离线", text(activity, R.id.tv_pc_online_indicator));
    }
}
