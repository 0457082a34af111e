/*
 * Sets up the main screen. It starts the ad SDK and records success in SdkInitState, and switches
 * tabs from the bottom navigation. On every resume without an open dialog, it offers the next
 * permission that is not yet granted. Each dialog button hands a PermissionRequestAction to a
 * DialogClickListener, and the static click methods only run the action they receive.
 * permissionStep only moves forward and is not saved, so a new activity instance starts the walk
 * again from storage.
 */
package com.rallerel.app.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallerel.app.R;
import com.rallerel.app.util.PermissionUtils;

import app.upload.DialogClickListener;
import app.upload.HomeFragment;
import app.upload.PermissionRequestAction;
import app.upload.ProfileFragment;
import app.upload.UploadFragment;
import startup.SdkInitState;

import kotlin.jvm.functions.Function0;

/**
 * Launcher: hosts the home, upload and profile tabs, starts the ad SDK and walks the user through
 * the three permissions (storage, usage access, accessibility), each step at most once per launch.
 */
public final class MainActivity extends AppCompatActivity {
    private static final String AD_APP_ID = "rallerel";
    /**
     * Indexed by permission step, where 0 is storage, 1 usage access and 2 accessibility, matching
     * isGranted. Both arrays must keep the same length and order.
     */
    private static final int[] PERMISSION_TITLES = {R.string.title_perm_storage, R.string.title_perm_usage, R.string.title_perm_accessibility};
    private static final int[] PERMISSION_MESSAGES = {R.string.msg_perm_storage, R.string.msg_perm_usage, R.string.msg_perm_accessibility};

    // The next permission step to look at; a step is passed over once shown or found granted.
    private int permissionStep;
    /**
     * Kept so onResume can tell whether a permission dialog is still showing and not stack a
     * second one.
     */
    private Dialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only a successful init marks SdkInitState, and a failure is only logged. Anything that
        // waits on SdkInitState must therefore cope with it never being set.
        TTAdSdk.init(this, new TTAdConfig.Builder().appId(AD_APP_ID).appName(getString(R.string.app_name)).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                SdkInitState.markInitialized();
            }

            @Override
            public void fail(int code, String msg) {
                Log.e("MainActivity", "Ad SDK init failed: code=" + code + " msg=" + msg);
            }
        });
        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        // Returning true lets the navigation view mark the tapped item as selected.
        bottomNav.setOnItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // On recreation the fragment manager restores the tabs with their shown or hidden state,
        // so only a first start picks the initial tab here.
        if (savedInstanceState == null) {
            showTab(bottomNav.getSelectedItemId());
        }
    }

    // The tabs are kept once created and only shown or hidden.
    private void showTab(int itemId) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every fragment the manager holds is hidden first, so at most one tab is visible after
        // the commit.
        for (Fragment fragment : manager.getFragments()) {
            transaction.hide(fragment);
        }
        // The menu item id as a string is the tag, so each tab is created once and then found
        // again on later switches.
        String tag = String.valueOf(itemId);
        Fragment tab = manager.findFragmentByTag(tag);
        if (tab == null) {
            // Any id other than upload or profile gets the home tab.
            transaction.add(R.id.fragment_container, itemId == R.id.nav_upload ? new UploadFragment() : itemId == R.id.nav_profile ? new ProfileFragment() : new HomeFragment(), tag);
        } else {
            transaction.show(tab);
            // Only a profile tab that already exists is refreshed here; a newly added one is not.
            if (tab instanceof ProfileFragment) {
                ((ProfileFragment) tab).refreshPcStatus();
            }
        }
        // commit is asynchronous; the change takes effect when the fragment manager next runs its
        // pending transactions.
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also the way back from a settings screen opened by the walkthrough.
        if (permissionDialog == null || !permissionDialog.isShowing()) {
            showNextPermissionDialog();
        }
    }

    public final void showNextPermissionDialog() {
        // Walks forward from permissionStep, which advances before the grant check. For example,
        // with storage granted and usage access missing, step 0 is passed, step 1 is shown, and
        // permissionStep is left at 2, so the next call starts at accessibility.
        while (permissionStep < PERMISSION_TITLES.length) {
            int step = permissionStep++;
            if (isGranted(step)) {
                continue;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(PERMISSION_TITLES[step]));
            builder.setMessage(getString(PERMISSION_MESSAGES[step]));
            // PermissionRequestAction: 2*step opens the settings screen, 2*step+1 goes on.
            builder.setPositiveButton(getString(R.string.btn_go_settings), new DialogClickListener(new PermissionRequestAction(this, 2 * step), 0));
            builder.setNegativeButton(getString(R.string.btn_skip), new DialogClickListener(new PermissionRequestAction(this, 2 * step + 1), 1));
            permissionDialog = builder.create();
            permissionDialog.show();
            // At most one dialog is built per call; the next step waits for a later resume or a
            // direct call.
            return;
        }
    }

    /**
     * Any step above 1 is checked as accessibility.
     */
    private boolean isGranted(int step) {
        switch (step) {
            case 0:
                return PermissionUtils.INSTANCE.hasStoragePermission(this);
            case 1:
                return PermissionUtils.INSTANCE.hasUsageStatsPermission(this);
            default:
                return PermissionUtils.INSTANCE.isAccessibilityServiceEnabled(this);
        }
    }

    /**
     * Both handlers only run the given action and ignore the dialog and button arguments.
     */
    public static void onPositiveButtonClick(Function0 action, DialogInterface dialogInterface, int which) {
        action.invoke();
    }

    public static void onNegativeButtonClick(Function0 action, DialogInterface dialogInterface, int which) {
        action.invoke();
    }
}
