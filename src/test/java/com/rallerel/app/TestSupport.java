package com.rallerel.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModelProvider;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

public final class TestSupport {
    private TestSupport() {
    }

    /** AndroidViewModelFactory keeps the first Application it saw in a static; each Robolectric test has a new one. */
    public static void freshViewModelFactory() throws Exception {
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, for up to 10 s of background work, then asserts it. The clock
     * moves 100 ms a step too, for the status polls every 2 s.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Makes file size bytes long, creating its folders. */
    public static File plant(File file, long size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** Gives file, planted for MediaStore table, a row there, modified daysAgo and taken then unless taken is false. */
    public static File media(Uri table, File file, String mime, int daysAgo, boolean taken) {
        long when = System.currentTimeMillis() - daysAgo * 86_400_000L - 3_600_000L;
        file.setLastModified(when);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, when / 1000);
        if (taken) {
            row.put(MediaStore.MediaColumns.DATE_TAKEN, when);
        }
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        RuntimeEnvironment.getApplication().getContentResolver().insert(table, row);
        return file;
    }
}
