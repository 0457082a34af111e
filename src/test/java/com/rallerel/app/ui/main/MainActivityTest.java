/*
 * Covers MainActivity's first-run permission walkthrough and its bottom-navigation tabs under
 * Robolectric. The walkthrough test sets app-op modes so that only some steps are missing. It
 * answers each dialog and pauses and resumes the activity, as when the user comes back from
 * settings, and checks which dialog follows. The tab test finds the home, upload and profile
 * fragments by the tag of their menu item id. It checks that selecting one shows it and hides the
 * previous one, that home and upload carry a banner, and that recreating the activity keeps the
 * upload tab selected.
 */
package com.rallerel.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;

import app.upload.HomeFragment;
import app.upload.UploadFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs everything already posted to the main looper, such as dialogs shown after setup and
     * fragment transactions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The message view of a shown AlertDialog.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void walkthroughShowsMissingStepsInOrderAndGoesOnWhenTheUserComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Usage access is already granted, so its step is skipped.
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        // All-files access is left ungranted, so the storage step is the first dialog shown.
        ops.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        ops.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AlertDialog storage = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_perm_storage), message(storage));
        storage.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the all-files-access settings screen and closes the dialog.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(storage.isShowing());

        // Storage is still not granted when the user comes back, yet the next dialog is
        // accessibility, so the walkthrough moves on instead of asking for storage again.
        controller.pause().resume();
        idle();
        AlertDialog accessibility = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.msg_perm_accessibility), message(accessibility));
        // The negative button skips the step.
        accessibility.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        controller.pause().resume();
        idle();
        // Each step is shown once per launch: nothing follows the last one.
        assertSame(accessibility, ShadowDialog.getLatestDialog());
        assertFalse(accessibility.isShowing());
    }

    @Test
    public void tabsSwitchAndHomeAndUploadShowTheBanner() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        // Home is the tab shown right after setup.
        HomeFragment home = (HomeFragment) tab(activity, R.id.nav_home);
        assertTrue(home.isVisible());
        assertShowsAd(home.binding.adContainer);

        nav.setSelectedItemId(R.id.nav_upload);
        idle();
        UploadFragment upload = (UploadFragment) tab(activity, R.id.nav_upload);
        assertTrue(upload.isVisible());
        assertTrue(home.isHidden());
        assertShowsAd(upload.binding.adContainer);

        nav.setSelectedItemId(R.id.nav_profile);
        idle();
        assertTrue(tab(activity, R.id.nav_profile).isVisible());
        assertTrue(upload.isHidden());

        nav.setSelectedItemId(R.id.nav_home);
        idle();
        assertTrue(home.isVisible());
        assertTrue(tab(activity, R.id.nav_profile).isHidden());

        // Turning the phone keeps the upload tab shown.
        nav.setSelectedItemId(R.id.nav_upload);
        // recreate builds a new activity instance, as on rotation, and the upload tab and its menu
        // selection must survive it.
        MainActivity turned = controller.recreate().get();
        idle();
        assertTrue(tab(turned, R.id.nav_upload).isVisible());
        assertTrue(tab(turned, R.id.nav_home).isHidden());
        assertEquals(R.id.nav_upload, ((BottomNavigationView) turned.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }

    /**
     * Tabs are tagged with their menu item id written as a decimal string.
     */
    private static Fragment tab(MainActivity activity, int itemId) {
        return activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(itemId));
    }

    /**
     * The banner container must be visible and its first child must be a TextView reading "AD";
     * any other first child fails with a ClassCastException.
     */
    private static void assertShowsAd(FrameLayout container) {
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
    }
}
