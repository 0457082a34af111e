/*
 * Holds the profile tab's views as final fields. Nothing here inflates or looks views up, so
 * whoever builds it must supply every view.
 */
package com.rallerel.app.databinding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.button.MaterialButton;

/** View binding of fragment_profile (ProfileFragment). */
public final class FragmentProfileBinding {
    public final ScrollView root;
    public final MaterialButton btnPcBindAction;
    public final LinearLayout layoutIcpNumber;
    public final LinearLayout layoutPrivacyPolicy;
    public final LinearLayout layoutVersionCheck;
    public final SwitchCompat switchAutoDelete;
    public final TextView tvCurrentVersion;
    public final TextView tvPcOnlineIndicator;
    public final TextView tvPcStatus;
    public final TextView tvUserId;

    /**
     * Each argument is stored under its own name. The three LinearLayouts and four TextViews share
     * types, so passing them in another order still compiles and silently wires the wrong view.
     */
    public FragmentProfileBinding(ScrollView root, MaterialButton btnPcBindAction, LinearLayout layoutIcpNumber, LinearLayout layoutPrivacyPolicy, LinearLayout layoutVersionCheck, SwitchCompat switchAutoDelete, TextView tvCurrentVersion, TextView tvPcOnlineIndicator, TextView tvPcStatus, TextView tvUserId) {
        this.root = root;
        this.btnPcBindAction = btnPcBindAction;
        this.layoutIcpNumber = layoutIcpNumber;
        this.layoutPrivacyPolicy = layoutPrivacyPolicy;
        this.layoutVersionCheck = layoutVersionCheck;
        this.switchAutoDelete = switchAutoDelete;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvPcOnlineIndicator = tvPcOnlineIndicator;
        this.tvPcStatus = tvPcStatus;
        this.tvUserId = tvUserId;
    }
}
