/*
 * Drives the home screen. onCreateView inflates the layout and builds the binding. onViewCreated
 * fills placeholders, wires the two buttons, attaches four observers to the activity-scoped
 * CleanViewModel, requests a refresh, then starts the banner load at once or queues it until the
 * SDK is ready. Observers and ad callbacks write back into binding and nativeAd. onDestroyView
 * destroys the ad and nulls both fields, and onResume reloads the last clean time and freed bytes
 * from preferences.
 */
package app.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rallerel.app.R;
import com.rallerel.app.databinding.FragmentHomeBinding;
import com.rallerel.app.util.PreferenceManager;
import com.rallerel.app.view.PieChartView;
import com.google.android.material.button.MaterialButton;

import app.clean.CleanViewModel;
import startup.SdkInitState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Home screen showing storage, last clean, total freed, PC status and a banner ad. binding exists
 * only between onCreateView and onDestroyView.
 */
public final class HomeFragment extends Fragment {
    public FragmentHomeBinding binding;
    public CleanViewModel viewModel;
    /**
     * Read by HomeStatusObserver variant 2 to get the bound PC id.
     */
    public PreferenceManager prefs;
    /**
     * Set by BannerAdLoadListener when an ad loads, and destroyed and cleared in onDestroyView.
     */
    public TTNativeExpressAd nativeAd;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Scoped to the activity, so every fragment that asks the same activity gets the same
        // instance.
        this.viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        this.prefs = new PreferenceManager(requireContext());
        FragmentHomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        // Placeholders stay until the observers deliver real values.
        homeBinding.totalStorageText.setText(getString(R.string.label_calculating));
        homeBinding.freeStorageText.setText(getString(R.string.label_available_placeholder));
        homeBinding.lastCleanText.setText("--");
        homeBinding.totalFreedText.setText("--");
        // Variant 0 opens SuggestCleanActivity, and variant 1 opens ScanActivity.
        this.binding.smartCleanButton.setOnClickListener(new NavClickListener(this, 0));
        this.binding.scanButton.setOnClickListener(new NavClickListener(this, 1));
        CleanViewModel cleanViewModel = this.viewModel;
        // The lateinit-style check is repeated before each use of viewModel.
        if (cleanViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Variant 0 renders the storage status, variant 1 the last clean time, and variant 2 the
        // PC status.
        FunctionObserver storageObserver = new FunctionObserver(new HomeStatusObserver(this, 0), 1);
        // Each observer is tied to the view's lifecycle owner, not to the fragment itself.
        cleanViewModel.storageStatus.observe(viewLifecycleOwner, storageObserver);
        CleanViewModel lastCleanViewModel = this.viewModel;
        if (lastCleanViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner lastCleanOwner = getViewLifecycleOwner();
        FunctionObserver lastCleanObserver = new FunctionObserver(new HomeStatusObserver(this, 1), 1);
        lastCleanViewModel.lastCleanTimeLive.observe(lastCleanOwner, lastCleanObserver);
        CleanViewModel freedViewModel = this.viewModel;
        if (freedViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner freedOwner = getViewLifecycleOwner();
        // Writes the formatted total of freed bytes.
        FunctionObserver freedObserver = new FunctionObserver(new StorageObserver(this), 1);
        freedViewModel.totalFreedLive.observe(freedOwner, freedObserver);
        CleanViewModel pcViewModel = this.viewModel;
        if (pcViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner pcOwner = getViewLifecycleOwner();
        FunctionObserver pcObserver = new FunctionObserver(new HomeStatusObserver(this, 2), 1);
        pcViewModel.pcOnline.observe(pcOwner, pcObserver);
        CleanViewModel viewModelToRefresh = this.viewModel;
        if (viewModelToRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Runs after all four observers are attached, so they receive the refreshed values.
        viewModelToRefresh.refresh();
        // Runs now if the SDK is ready, otherwise once its initialization completes.
        DeferredAction deferredAction = new DeferredAction(0, this);
        if (SdkInitState.initialized) {
            deferredAction.run();
        } else {
            // The queued action checks isViewAlive again when it runs, so a late SDK completion
            // does nothing once the view is gone.
            SdkInitState.pendingCallbacks.add(deferredAction);
        }
    }

    // Ad callbacks may arrive after the view is gone; they check this first.
    public final boolean isViewAlive() {
        // binding is nulled in onDestroyView, so this is false from then on.
        return this.binding != null && isAdded() && !isDetached();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        int missingId;
        // Each required child is looked up in turn. The first one missing has its id recorded and
        // skips the rest.
        FrameLayout bannerAdContainer = ViewBindings.findChildViewById(view, R.id.banner_ad_container);
        if (bannerAdContainer != null) {
            LinearLayout bottomButtons = ViewBindings.findChildViewById(view, R.id.bottom_buttons);
            if (bottomButtons != null) {
                MaterialButton btnScan = ViewBindings.findChildViewById(view, R.id.btn_scan);
                if (btnScan != null) {
                    MaterialButton btnSmartClean = ViewBindings.findChildViewById(view, R.id.btn_smart_clean);
                    if (btnSmartClean != null) {
                        CardView cardStorage = ViewBindings.findChildViewById(view, R.id.card_storage);
                        if (cardStorage != null) {
                            PieChartView pieChart = ViewBindings.findChildViewById(view, R.id.pie_chart);
                            if (pieChart != null) {
                                LinearLayout rowStats = ViewBindings.findChildViewById(view, R.id.row_stats);
                                if (rowStats != null) {
                                    TextView tvAppTitle = ViewBindings.findChildViewById(view, R.id.tv_app_title);
                                    if (tvAppTitle != null) {
                                        TextView tvFreeStorage = ViewBindings.findChildViewById(view, R.id.tv_free_storage);
                                        if (tvFreeStorage != null) {
                                            TextView tvLastClean = ViewBindings.findChildViewById(view, R.id.tv_last_clean);
                                            if (tvLastClean != null) {
                                                TextView tvPcStatus = ViewBindings.findChildViewById(view, R.id.tv_pc_status);
                                                if (tvPcStatus != null) {
                                                    TextView tvTotalFreed = ViewBindings.findChildViewById(view, R.id.tv_total_freed);
                                                    if (tvTotalFreed != null) {
                                                        TextView tvTotalStorage = ViewBindings.findChildViewById(view, R.id.tv_total_storage);
                                                        if (tvTotalStorage != null) {
                                                            // The layout root must be a ConstraintLayout, or
                                                            // this cast throws.
                                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                                            this.binding = new FragmentHomeBinding(rootView, bannerAdContainer, bottomButtons, btnScan, btnSmartClean, cardStorage, pieChart, rowStats, tvAppTitle, tvFreeStorage, tvLastClean, tvPcStatus, tvTotalFreed, tvTotalStorage);
                                                            Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                                                            return rootView;
                                                        }
                                                        missingId = R.id.tv_total_storage;
                                                    } else {
                                                        missingId = R.id.tv_total_freed;
                                                    }
                                                } else {
                                                    missingId = R.id.tv_pc_status;
                                                }
                                            } else {
                                                missingId = R.id.tv_last_clean;
                                            }
                                        } else {
                                            missingId = R.id.tv_free_storage;
                                        }
                                    } else {
                                        missingId = R.id.tv_app_title;
                                    }
                                } else {
                                    missingId = R.id.row_stats;
                                }
                            } else {
                                missingId = R.id.pie_chart;
                            }
                        } else {
                            missingId = R.id.card_storage;
                        }
                    } else {
                        missingId = R.id.btn_smart_clean;
                    }
                } else {
                    missingId = R.id.btn_scan;
                }
            } else {
                missingId = R.id.bottom_buttons;
            }
        } else {
            missingId = R.id.banner_ad_container;
        }
        // Yields a message naming the id resource, such as the entry for btn_scan.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding.adContainer.removeCallbacks(null);
        TTNativeExpressAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // Releases the loaded ad. Clearing the field afterwards prevents a second destroy.
            nativeAd.destroy();
        }
        this.nativeAd = null;
        // From here on isViewAlive is false, so late ad callbacks return early.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewModel must already be set by onViewCreated. Otherwise this throws.
        CleanViewModel cleanViewModel = this.viewModel;
        if (cleanViewModel != null) {
            // Uses the ViewModel's own preferences, not this.prefs, and re-reads them on every
            // resume so values saved by other screens appear.
            PreferenceManager preferenceManager = cleanViewModel.preferences;
            cleanViewModel.lastCleanTimeLive.setValue(preferenceManager.getLastCleanTime());
            cleanViewModel.totalFreedLive.setValue(preferenceManager.getTotalFreedBytes());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
