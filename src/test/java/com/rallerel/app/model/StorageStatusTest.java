/*
 * Pins formatBytes output: plain bytes below 1024, then a unit per factor of 1024, with one
 * decimal for KB and MB and two for GB; for example, 1536 B becomes 1.5 KB.
 */
package com.rallerel.app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StorageStatusTest {

    @Test
    public void formatBytesStepsBy1024() {
        StorageStatus.Companion c = StorageStatus.Companion;
        assertEquals("0 B", c.formatBytes(0L));
        assertEquals("1023 B", c.formatBytes(1023L));
        assertEquals("1.5 KB", c.formatBytes(1536L));
        assertEquals("5.0 MB", c.formatBytes(5L * 1024 * 1024));
        assertEquals("3.00 GB", c.formatBytes(3L * 1024 * 1024 * 1024));
    }
}
