package com.rallerel.app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import app.clean.CleanViewModel;
import com.rallerel.app.model.JunkCategory;
import com.rallerel.app.model.JunkItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void javaAndKotlinCallersShareOneFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Java writes, the Kotlin CleanJunkTask reads it back through the property form.
        new PreferenceManager(app).addToTotalFreed(1000L);
        File junk = new File(Environment.getExternalStorageDirectory(), "a.tmp");
        try (FileOutputStream out = new FileOutputStream(junk)) { out.write(new byte[500]); }
        CleanViewModel vm = new CleanViewModel(app);
        vm.cleanJunk(Collections.singletonList(
                new JunkItem(0L, "a.tmp", junk.getPath(), 500L, JunkCategory.TEMP_FILES, null, true, true)));
        for (int i = 0; i < 500 && vm.cleanedBytesLive.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Long.valueOf(1500L), vm.totalFreedLive.getValue());
        assertFalse(junk.exists());
        // Kotlin wrote these; a new Java instance reads them from the same file.
        PreferenceManager prefs = new PreferenceManager(app);
        assertEquals(500L, prefs.getLastFreedBytes());
        assertEquals(1500L, prefs.getTotalFreedBytes());
        assertTrue(prefs.getLastCleanTime() > 0L);
    }

    @Test
    public void clearBoundPcIdForgetsThePcAndDefaultsHold() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager prefs = new PreferenceManager(app);
        assertNull(prefs.getUserId());
        assertNull(prefs.getNickname());
        assertFalse(prefs.isAutoDeleteAfterUploadEnabled());
        assertEquals(Collections.singleton(app.getPackageName()), prefs.getWhitelist());
        assertTrue(prefs.getCustomUploadDirs().isEmpty());
        prefs.setBoundPcId("PC-1");
        prefs.setPcIp("127.0.0.1");
        prefs.setPcBindToken("tok");
        prefs.setPcOnline(true);
        prefs.setNickname("");
        prefs.clearBoundPcId();
        PreferenceManager other = new PreferenceManager(app);
        assertNull(other.getBoundPcId());
        assertNull(other.getPcIp());
        assertNull(other.getPcBindToken());
        assertFalse(other.isPcOnline());
        // Cleared nickname stays "", which is not "never set".
        assertEquals("", other.getNickname());
    }
}
