/*
 * Builds the profile screen and keeps its PC binding status current. onCreateView inflates the
 * layout and resolves each required view, throwing if one is absent. onViewCreated then creates
 * the PreferenceManager, makes sure a persisted user id exists, fills in the id or nickname, the
 * auto-delete switch and the version text, and wires the listeners. refreshPcStatus reads the
 * bound PC id and the online flag from prefs, so it depends on onViewCreated having run. onResume
 * calls it again only when both binding and prefs are set.
 */
package app.upload;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.junk.CheckChangeAction;

import com.rallerel.app.R;
import com.rallerel.app.databinding.FragmentProfileBinding;
import com.rallerel.app.util.PreferenceManager;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Profile screen: user id or nickname, the auto-delete switch, the app version and the bound PC
 * status. binding is set in onCreateView and cleared in onDestroyView, so code that reads it must
 * run between the two.
 */
public final class ProfileFragment extends Fragment {
    public FragmentProfileBinding binding;
    /**
     * Created in onViewCreated and null before that, which is why onResume checks it.
     */
    public PreferenceManager prefs;
    public LayoutInflater layoutInflater;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // missingId is advanced before each lookup, so the exception names the first view that was
        // not found.
        int missingId = R.id.btn_pc_bind_action;
        MaterialButton btnPcBindAction = ViewBindings.findChildViewById(view, R.id.btn_pc_bind_action);
        if (btnPcBindAction != null) {
            missingId = R.id.layout_icp_number;
            LinearLayout layoutIcpNumber = ViewBindings.findChildViewById(view, R.id.layout_icp_number);
            if (layoutIcpNumber != null) {
                missingId = R.id.layout_privacy_policy;
                LinearLayout layoutPrivacyPolicy = ViewBindings.findChildViewById(view, R.id.layout_privacy_policy);
                if (layoutPrivacyPolicy != null) {
                    missingId = R.id.layout_version_check;
                    LinearLayout layoutVersionCheck = ViewBindings.findChildViewById(view, R.id.layout_version_check);
                    if (layoutVersionCheck != null) {
                        missingId = R.id.switch_auto_delete;
                        SwitchCompat switchAutoDelete = ViewBindings.findChildViewById(view, R.id.switch_auto_delete);
                        if (switchAutoDelete != null) {
                            missingId = R.id.tv_current_version;
                            TextView tvCurrentVersion = ViewBindings.findChildViewById(view, R.id.tv_current_version);
                            if (tvCurrentVersion != null) {
                                missingId = R.id.tv_pc_online_indicator;
                                TextView tvPcOnlineIndicator = ViewBindings.findChildViewById(view, R.id.tv_pc_online_indicator);
                                if (tvPcOnlineIndicator != null) {
                                    missingId = R.id.tv_pc_status;
                                    TextView tvPcStatus = ViewBindings.findChildViewById(view, R.id.tv_pc_status);
                                    if (tvPcStatus != null) {
                                        missingId = R.id.tv_user_id;
                                        TextView tvUserId = ViewBindings.findChildViewById(view, R.id.tv_user_id);
                                        if (tvUserId != null) {
                                            // The cast requires the layout's root to be a
                                            // ScrollView.
                                            ScrollView root = (ScrollView) view;
                                            this.binding = new FragmentProfileBinding(root, btnPcBindAction, layoutIcpNumber, layoutPrivacyPolicy, layoutVersionCheck, switchAutoDelete, tvCurrentVersion, tvPcOnlineIndicator, tvPcStatus, tvUserId);
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        prefs = new PreferenceManager(requireContext());
        String id = prefs.getUserId();
        if (id == null || id.length() == 0) {
            // first launch: assign a random 9-digit user id
            id = String.valueOf((long) (Math.random() * 900_000_000L) + 100_000_000L);
            // Stored so that later launches find the id and keep showing the same value.
            prefs.setUserId(id);
        }
        String nickname = prefs.getNickname();
        // A null or empty nickname falls back to the id. For example, nickname "" with id
        // 550000000 shows 550000000.
        String displayId = nickname != null && nickname.length() != 0 ? nickname : id;
        binding.tvUserId.setText(displayId);
        boolean enabled = prefs.isAutoDeleteAfterUploadEnabled();
        binding.switchAutoDelete.setChecked(enabled);
        try {
            // versionName is read from this app's own package info.
            String version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            binding.tvCurrentVersion.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            // Used only when the package manager cannot find this app's package name.
            binding.tvCurrentVersion.setText("v1.0.0");
        }
        // Runs before any listener is attached.
        refreshPcStatus();

        // Listeners are attached after the switch has been set from prefs, so the initial
        // setChecked does not reach CheckChangeAction.
        binding.switchAutoDelete.setOnCheckedChangeListener(new CheckChangeAction(1, this));
        // Each clickable view gets its own SettingsClickListener, told apart by the integer passed
        // with this fragment.
        binding.btnPcBindAction.setOnClickListener(new SettingsClickListener(this, 0));
        binding.tvUserId.setOnClickListener(new SettingsClickListener(this, 1));
        binding.layoutVersionCheck.setOnClickListener(new SettingsClickListener(this, 2));
        binding.layoutPrivacyPolicy.setOnClickListener(new SettingsClickListener(this, 3));
        binding.layoutIcpNumber.setOnClickListener(new SettingsClickListener(this, 4));
    }

    public final void refreshPcStatus() {
        String boundPcId = prefs.getBoundPcId();
        // Text colors for the online and the offline indicator, as color ints for setTextColor.
        int primaryColor = -10690348;
        int errorColor = -1092784;

        // A null or empty id counts as unbound: the indicator is hidden and the button offers
        // binding.
        if (boundPcId == null || boundPcId.length() == 0) {
            binding.tvPcStatus.setText(getString(R.string.label_unbound));
            
            binding.btnPcBindAction.setText(getString(R.string.btn_bind_pc));
            
            binding.tvPcOnlineIndicator.setVisibility(View.GONE);
        } else {
            // The online state comes from the stored preference; no request is made here.
            boolean online = prefs.isPcOnline();
            binding.tvPcStatus.setText(boundPcId);
            
            FragmentProfileBinding indicatorBinding = binding;
            Intrinsics.checkNotNull(indicatorBinding);
            indicatorBinding.tvPcOnlineIndicator.setVisibility(View.VISIBLE);
            indicatorBinding.tvPcOnlineIndicator.setText(getString(online ? R.string.label_online : R.string.label_offline));
            // Online uses primaryColor and offline uses errorColor, matching the label set just
            // above.
            indicatorBinding.tvPcOnlineIndicator.setTextColor(online ? primaryColor : errorColor);
            
            binding.btnPcBindAction.setText(getString(R.string.btn_unbind_pc));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Back from the QR scanner: the binding may have changed.
        if (binding != null && prefs != null) refreshPcStatus();
    }
}
