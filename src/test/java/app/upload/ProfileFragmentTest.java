/*
 * Opens MainActivity's profile tab and drives its rows through their click handlers, dialogs and
 * toasts, checking what the fragment shows from PreferenceManager and what it saves back. Helpers
 * find the fragment by a tag made from the nav item id, take the latest dialog after each click,
 * and read the data of the next intent started from the application.
 */
package app.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.app.R;
import com.rallerel.app.ui.main.MainActivity;
import com.rallerel.app.util.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call builds a new activity, so a second call within a test acts as a relaunch that sees
     * only what the preferences kept.
     */
    static ProfileFragment openProfile() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_profile);
        idle();
        // The fragment is found by the string form of the profile menu item id, used as its tag.
        return (ProfileFragment) activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.nav_profile));
    }

    /**
     * Idling after the click lets the dialog show before the latest one is read.
     */
    static AlertDialog clickForDialog(View row) {
        row.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String startedUri() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    /**
     * Depth-first search that returns the first EditText under view, or null if there is none; for
     * a view that is not a ViewGroup the loop condition fails at once.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Opens the nickname dialog from the user id row, types the text and confirms, then idles so
     * that the save, the label update and the toast all run.
     */
    private static void setNickname(ProfileFragment profile, String text) {
        AlertDialog dialog = clickForDialog(profile.binding.tvUserId);
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void userIdShowsAndTheNicknameIsSavedThenClearedBackToTheId() {
        ProfileFragment profile = openProfile();
        PreferenceManager prefs = new PreferenceManager(profile.requireContext());
        String id = prefs.getUserId();
        // The generated id is nine digits with no leading zero.
        assertTrue(id.matches("[1-9]\\d{8}"));
        assertEquals(id, profile.binding.tvUserId.getText().toString());
        assertEquals(profile.getString(R.string.label_unbound), profile.binding.tvPcStatus.getText().toString());
        assertEquals("v1.0.0", profile.binding.tvCurrentVersion.getText().toString());

        // Surrounding spaces are trimmed before saving, so both the stored and the shown nickname
        // are the trimmed text.
        setNickname(profile, "  小蓝 ");
        assertEquals("小蓝", prefs.getNickname());
        assertEquals("小蓝", profile.binding.tvUserId.getText().toString());
        assertEquals(profile.getString(R.string.toast_nickname_saved), ShadowToast.getTextOfLatestToast());

        // A blank entry trims to empty, which clears the nickname: "" is stored and the label
        // falls back to the user id.
        setNickname(profile, " ");
        assertEquals("", prefs.getNickname());
        assertEquals(id, profile.binding.tvUserId.getText().toString());
        assertEquals(profile.getString(R.string.toast_nickname_reset), ShadowToast.getTextOfLatestToast());
        // After a relaunch the stored "" still counts as no nickname.
        assertEquals(id, openProfile().binding.tvUserId.getText().toString());
    }

    @Test
    public void autoDeleteSwitchKeepsItsState() {
        ProfileFragment profile = openProfile();
        assertFalse(profile.binding.switchAutoDelete.isChecked());
        // performClick toggles the switch, and its listener saves the new state at once, so a new
        // activity reads it back as checked.
        profile.binding.switchAutoDelete.performClick();
        assertTrue(new PreferenceManager(profile.requireContext()).isAutoDeleteAfterUploadEnabled());
        assertTrue(openProfile().binding.switchAutoDelete.isChecked());
    }

    @Test
    public void versionPrivacyAndIcpRowsOpenTheirTargets() {
        ProfileFragment profile = openProfile();
        // The version dialog's message must include the current version string, the same one the
        // version row shows.
        AlertDialog version = clickForDialog(profile.binding.layoutVersionCheck);
        assertTrue(((TextView) version.findViewById(android.R.id.message)).getText().toString().contains("v1.0.0"));
        version.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // No store app resolves here, so the last attempt, the web page of the store, is started.
        assertEquals("https://play.google.com/store/apps/details?id=com.rallerel.app", startedUri());

        // The privacy row opens a dialog with its own layout, which holds the policy text and a
        // close button that dismisses it.
        profile.binding.layoutPrivacyPolicy.performClick();
        idle();
        android.app.Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(((TextView) privacy.findViewById(R.id.tv_privacy_content)).getText().toString().contains("隐私政策"));
        privacy.findViewById(R.id.btn_close).performClick();
        idle();
        assertFalse(privacy.isShowing());

        profile.binding.layoutIcpNumber.performClick();
        // The ICP row starts a view intent whose data is the url_icp string resource.
        assertEquals(profile.getString(R.string.url_icp), startedUri());
    }
}
