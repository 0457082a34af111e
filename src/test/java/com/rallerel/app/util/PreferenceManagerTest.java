/*
 * Checks that clearBoundPcId drops the bound PC's id, IP, bind token and online flag together. The
 * values are read back through a second PreferenceManager, so a new instance must see them cleared
 * too.
 */
package com.rallerel.app.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void clearBoundPcIdForgetsThePc() {
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setBoundPcId("PC-1");
        prefs.setPcIp("127.0.0.1");
        prefs.setPcBindToken("tok");
        prefs.setPcOnline(true);
        prefs.clearBoundPcId();
        PreferenceManager other = new PreferenceManager(RuntimeEnvironment.getApplication());
        assertNull(other.getBoundPcId());
        assertNull(other.getPcIp());
        assertNull(other.getPcBindToken());
        assertFalse(other.isPcOnline());
    }
}
