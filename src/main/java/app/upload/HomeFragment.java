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
    public static final int VIEW_MODE_DEFAULT = 0;
    public FragmentHomeBinding binding;
    public CleanViewModel viewModel;
    public PreferenceManager prefs;
    public TTNativeExpressAd nativeAd;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view model must be assigned before the observers below are registered.
        this.viewModel = new ViewModelProvider(requireActivity()).get(CleanViewModel.class);
        this.prefs = new PreferenceManager(requireContext());
        FragmentHomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        homeBinding.totalStorageText.setText(getString(R.string.label_calculating));
        homeBinding.freeStorageText.setText(getString(R.string.label_available_placeholder));
        homeBinding.lastCleanText.setText("--");
        homeBinding.totalFreedText.setText("--");
        FragmentHomeBinding homeBinding2 = this.binding;
        Intrinsics.checkNotNull(homeBinding2);
        homeBinding2.smartCleanButton.setOnClickListener(new NavClickListener(this, 0));
        FragmentHomeBinding homeBinding3 = this.binding;
        Intrinsics.checkNotNull(homeBinding3);
        homeBinding3.scanButton.setOnClickListener(new NavClickListener(this, 1));
        CleanViewModel cleanViewModel = this.viewModel;
        if (cleanViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FunctionObserver observer = new FunctionObserver(new HomeStatusObserver(this, 0), 1);
        // Each observer is tied to the view's lifecycle owner, not to the fragment itself.
        cleanViewModel.storageStatus.observe(viewLifecycleOwner, observer);
        CleanViewModel cleanViewModel2 = this.viewModel;
        if (cleanViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        FunctionObserver observer2 = new FunctionObserver(new HomeStatusObserver(this, 1), 1);
        cleanViewModel2.lastCleanTimeLive.observe(viewLifecycleOwner2, observer2);
        CleanViewModel cleanViewModel3 = this.viewModel;
        if (cleanViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        FunctionObserver observer3 = new FunctionObserver(new StorageObserver(this), 1);
        cleanViewModel3.totalFreedLive.observe(viewLifecycleOwner3, observer3);
        CleanViewModel cleanViewModel4 = this.viewModel;
        if (cleanViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        FunctionObserver observer4 = new FunctionObserver(new HomeStatusObserver(this, 2), 1);
        cleanViewModel4.pcOnline.observe(viewLifecycleOwner4, observer4);
        CleanViewModel cleanViewModel5 = this.viewModel;
        if (cleanViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Refreshing after all observers are registered lets the results reach them.
        cleanViewModel5.refresh();
        // Runs now if the SDK is ready, otherwise once its initialization completes.
        DeferredAction deferredAction = new DeferredAction(0, this);
        if (SdkInitState.initialized) {
            deferredAction.run();
        } else {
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
        // The view is not attached to the container here; the caller attaches it.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        int i;
        // Each required child is looked up in turn. The first one missing decides which id the
        // exception names.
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
                                                            // The layout's root must be a ConstraintLayout, or
                                                            // this cast throws.
                                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                                            this.binding = new FragmentHomeBinding(rootView, bannerAdContainer, bottomButtons, btnScan, btnSmartClean, cardStorage, pieChart, rowStats, tvAppTitle, tvFreeStorage, tvLastClean, tvPcStatus, tvTotalFreed, tvTotalStorage);
                                                            Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                                                            return rootView;
                                                        }
                                                        i = R.id.tv_total_storage;
                                                    } else {
                                                        i = R.id.tv_total_freed;
                                                    }
                                                } else {
                                                    i = R.id.tv_pc_status;
                                                }
                                            } else {
                                                i = R.id.tv_last_clean;
                                            }
                                        } else {
                                            i = R.id.tv_free_storage;
                                        }
                                    } else {
                                        i = R.id.tv_app_title;
                                    }
                                } else {
                                    i = R.id.row_stats;
                                }
                            } else {
                                i = R.id.pie_chart;
                            }
                        } else {
                            i = R.id.card_storage;
                        }
                    } else {
                        i = R.id.btn_smart_clean;
                    }
                } else {
                    i = R.id.btn_scan;
                }
            } else {
                i = R.id.bottom_buttons;
            }
        } else {
            i = R.id.banner_ad_container;
        }
        String resourceName = view.getResources().getResourceName(i);
        // A layout missing any required child fails immediately, naming that child's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentHomeBinding homeBinding = this.binding;
        Intrinsics.checkNotNull(homeBinding);
        homeBinding.adContainer.removeCallbacks(null);
        // The ad is destroyed and cleared before binding is nulled. After this, isViewAlive is
        // false and late ad callbacks return early.
        TTNativeExpressAd tTNativeExpressAd = this.nativeAd;
        if (tTNativeExpressAd != null) {
            tTNativeExpressAd.destroy();
        }
        this.nativeAd = null;
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // viewModel must already be set by onViewCreated. Otherwise this throws.
        CleanViewModel cleanViewModel = this.viewModel;
        if (cleanViewModel != null) {
            PreferenceManager preferenceManager = cleanViewModel.preferences;
            // Rereads the last clean time and freed bytes from preferences so values changed
            // elsewhere appear on return.
            cleanViewModel.lastCleanTimeLive.setValue(preferenceManager.getLastCleanTime());
            cleanViewModel.totalFreedLive.setValue(preferenceManager.getTotalFreedBytes());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
