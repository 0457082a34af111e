/*
 * Fills Robolectric's external storage with two image files that have rows in a fake media
 * provider, several plain files and an empty folder. It then binds the app to a PcCompanion on
 * loopback and tours MainActivity's tabs and the two screens opened from home. The tour uses three
 * helpers. open builds whatever activity was last started. show renders the window to a PNG and
 * prints its visible texts. idle drains the main looper repeatedly while real time passes, which
 * gives background threads time to post their results.
 */
package com.rallerel.app;

import static com.rallerel.app.TestSupport.media;
import static com.rallerel.app.TestSupport.plant;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.app.ui.main.MainActivity;
import com.rallerel.app.ui.suggest.SuggestCleanActivityTest;
import com.rallerel.app.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import pccompanion.PcCompanion;

/**
 * The start (README): launches MainActivity under Robolectric with the PC companion stand-in on loopback, walks the home,
 * upload and profile tabs and the scan and smart-clean screens, saves a PNG of each under target/screens/ and prints its texts.
 * Not named *Test, so `mvn -B test` leaves it out; run it with `mvn -B test -Dtest=ScreenTour`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenTour {
    /**
     * Relative to the working directory the test runs in.
     */
    private final File screens = new File("target/screens");

    @Test
    public void tour() throws Exception {
        screens.mkdirs();
        File sdcard = Environment.getExternalStorageDirectory();
        ShadowEnvironment.setExternalStoragePublicDirectory(sdcard.toPath());
        // StatFs queries on the sdcard report fixed block counts: 8,000,000 in total, 3,000,000
        // free and 3,000,000 available.
        ShadowStatFs.registerStats(sdcard, 8_000_000, 3_000_000, 3_000_000);
        // The fake media provider from SuggestCleanActivityTest is registered under MediaStore's
        // authority, so media() inserts its rows there.
        Robolectric.setupContentProvider(SuggestCleanActivityTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        // Two images with media rows, modified 200 and 40 days ago, both with a taken date.
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, plant(new File(sdcard, "DCIM/Camera/IMG_0001.jpg"), 300_000), "image/jpeg", 200, true);
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, plant(new File(sdcard, "Pictures/Screenshots/shot.png"), 120_000), "image/png", 40, true);
        // Plain files with no media row, plus an empty folder.
        plant(new File(sdcard, "Download/old-installer.apk"), 2_000_000);
        plant(new File(sdcard, "logs/app.log"), 40_000);
        plant(new File(sdcard, "cache.tmp"), 8_000);
        new File(sdcard, "emptydir").mkdirs();

        PcCompanion pc = PcCompanion.start(PcCompanion.PORT, Files.createTempDirectory("pc-received").toFile());
        try {
            PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
            prefs.setUserId("123456789");
            // The binding is written on both sides before MainActivity is built, so the first
            // screens already see a bound PC.
            pc.bind(pc.token(), "123456789");
            prefs.setBoundPcId(pc.pcId());
            prefs.setPcIp("127.0.0.1");
            prefs.setPcBindToken(pc.token());

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The permission walkthrough: skip each step.
            for (int i = 0; i < 3 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
                ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
                idle(200);
            }
            idle(3000);
            show(main, "home");
            BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
            nav.setSelectedItemId(R.id.nav_upload);
            idle(2000);
            show(main, "upload");
            nav.setSelectedItemId(R.id.nav_profile);
            idle(1000);
            show(main, "profile");

            nav.setSelectedItemId(R.id.nav_home);
            idle(200);
            // Each click starts an activity that open() then builds, so every click must be paired
            // with exactly one open call, which consumes the started intent.
            main.findViewById(R.id.btn_scan).performClick();
            show(open(main), "scan");
            main.findViewById(R.id.btn_smart_clean).performClick();
            show(open(main), "smart-clean");
        } finally {
            pc.stop();
        }
    }

    /**
     * Builds the class named in the next started intent with that intent and runs it through
     * setup; ClassNotFoundException is rethrown unchecked, and 4 s of idling follows.
     */
    private Activity open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle(4000);
        return activity;
    }

    /**
     * The bitmap matches the decor view's size; PixelCopy fills it asynchronously, and the short
     * idle lets the copy land before the PNG is written (PNG ignores the quality value 100). The
     * visible texts are then printed under the screen's name.
     */
    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(activity.getWindow(), bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        idle(100);
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + name + " (target/screens/" + name + ".png)\n" + texts);
    }

    /**
     * Depth-first walk that skips any view not VISIBLE along with its whole subtree, and appends
     * each non-empty TextView text, button labels included, indented by two spaces.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Runs at least one pass even for 0 ms, and each pass drains the looper and sleeps 20 ms of
     * real time, so idle(200) makes about 10 passes; an interrupted sleep restores the interrupt
     * flag.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }
}
