package app.upload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g1_2;
import androidx.fragment.app.x_2;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.rallerel.app.R;
import com.rallerel.app.util.PreferenceManager;
import com.rallerel.app.view.PieChartView;
import com.google.android.material.button.MaterialButton;

import app.clean.CleanViewModel;
import binding.ScanBinding;
import observe.FunctionObserver;
import startup.SdkInitState;
import t5.p_2;

/**
 * Home screen showing storage, last clean, total freed, PC status and a banner ad. binding exists
 * only between t and u.
 */
public final class HomeFragment extends x_2 {
    public static final int VIEW_MODE_DEFAULT = 0;
    public ScanBinding binding;
    public CleanViewModel viewModel;
    public PreferenceManager prefs;
    public TTNativeExpressAd nativeAd;

    @Override
    public final void B(View view) {
        p_2.u(view, "view");
        // The view model must be assigned before the observers below are registered.
        this.viewModel = (CleanViewModel) new d.e_2(E()).e(CleanViewModel.class);
        this.prefs = new PreferenceManager(F());
        ScanBinding scanBinding = this.binding;
        p_2.r(scanBinding);
        ((TextView) scanBinding.totalStorageText).setText(h(R.string.label_calculating));
        scanBinding.freeStorageText.setText(h(R.string.label_available_placeholder));
        scanBinding.lastCleanText.setText("--");
        ((TextView) scanBinding.totalFreedText).setText("--");
        ScanBinding scanBinding2 = this.binding;
        p_2.r(scanBinding2);
        scanBinding2.smartCleanButton.setOnClickListener(new NavClickListener(this, 0));
        ScanBinding scanBinding3 = this.binding;
        p_2.r(scanBinding3);
        scanBinding3.scanButton.setOnClickListener(new NavClickListener(this, 1));
        CleanViewModel cleanViewModel = this.viewModel;
        if (cleanViewModel == null) {
            p_2.D1("viewModel");
            throw null;
        }
        g1_2 viewLifecycleOwner = j();
        FunctionObserver observer = new FunctionObserver(new HomeStatusObserver(this, 0), 1);
        // Each observer is tied to the lifecycle owner from j(), not to the fragment itself.
        cleanViewModel.storageStatus.e(viewLifecycleOwner, observer);
        CleanViewModel cleanViewModel2 = this.viewModel;
        if (cleanViewModel2 == null) {
            p_2.D1("viewModel");
            throw null;
        }
        g1_2 viewLifecycleOwner2 = j();
        FunctionObserver observer2 = new FunctionObserver(new HomeStatusObserver(this, 1), 1);
        cleanViewModel2.lastCleanTimeLive.e(viewLifecycleOwner2, observer2);
        CleanViewModel cleanViewModel3 = this.viewModel;
        if (cleanViewModel3 == null) {
            p_2.D1("viewModel");
            throw null;
        }
        g1_2 viewLifecycleOwner3 = j();
        FunctionObserver observer3 = new FunctionObserver(new StorageObserver(this), 1);
        cleanViewModel3.totalFreedLive.e(viewLifecycleOwner3, observer3);
        CleanViewModel cleanViewModel4 = this.viewModel;
        if (cleanViewModel4 == null) {
            p_2.D1("viewModel");
            throw null;
        }
        g1_2 viewLifecycleOwner4 = j();
        FunctionObserver observer4 = new FunctionObserver(new HomeStatusObserver(this, 2), 1);
        cleanViewModel4.pcOnline.e(viewLifecycleOwner4, observer4);
        CleanViewModel cleanViewModel5 = this.viewModel;
        if (cleanViewModel5 == null) {
            p_2.D1("viewModel");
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
        // binding is nulled in u, so this is false from then on.
        return this.binding != null && m() && !B;
    }

    @Override
    public final View t(LayoutInflater inflater, ViewGroup container) {
        p_2.u(inflater, "inflater");
        // The view is not attached to the container here; the caller attaches it.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        int i;
        // Each required child is looked up in turn. The first one missing decides which id the
        // exception names.
        FrameLayout bannerAdContainer = (FrameLayout) p_2.X(R.id.banner_ad_container, view);
        if (bannerAdContainer != null) {
            LinearLayout bottomButtons = (LinearLayout) p_2.X(R.id.bottom_buttons, view);
            if (bottomButtons != null) {
                MaterialButton btnScan = (MaterialButton) p_2.X(R.id.btn_scan, view);
                if (btnScan != null) {
                    MaterialButton btnSmartClean = (MaterialButton) p_2.X(R.id.btn_smart_clean, view);
                    if (btnSmartClean != null) {
                        CardView cardStorage = (CardView) p_2.X(R.id.card_storage, view);
                        if (cardStorage != null) {
                            PieChartView pieChart = (PieChartView) p_2.X(R.id.pie_chart, view);
                            if (pieChart != null) {
                                LinearLayout rowStats = (LinearLayout) p_2.X(R.id.row_stats, view);
                                if (rowStats != null) {
                                    TextView tvAppTitle = (TextView) p_2.X(R.id.tv_app_title, view);
                                    if (tvAppTitle != null) {
                                        TextView tvFreeStorage = (TextView) p_2.X(R.id.tv_free_storage, view);
                                        if (tvFreeStorage != null) {
                                            TextView tvLastClean = (TextView) p_2.X(R.id.tv_last_clean, view);
                                            if (tvLastClean != null) {
                                                TextView tvPcStatus = (TextView) p_2.X(R.id.tv_pc_status, view);
                                                if (tvPcStatus != null) {
                                                    TextView tvTotalFreed = (TextView) p_2.X(R.id.tv_total_freed, view);
                                                    if (tvTotalFreed != null) {
                                                        TextView tvTotalStorage = (TextView) p_2.X(R.id.tv_total_storage, view);
                                                        if (tvTotalStorage != null) {
                                                            // The layout's root must be a ConstraintLayout, or
                                                            // this cast throws.
                                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                                            this.binding = new ScanBinding(rootView, bannerAdContainer, bottomButtons, btnScan, btnSmartClean, cardStorage, pieChart, rowStats, tvAppTitle, tvFreeStorage, tvLastClean, tvPcStatus, tvTotalFreed, tvTotalStorage);
                                                            p_2.t(rootView, "getRoot(...)");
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
    public final void u() {
        E = true;
        ScanBinding scanBinding = this.binding;
        p_2.r(scanBinding);
        scanBinding.adContainer.removeCallbacks(null);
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
    public final void x() {
        E = true;
        // viewModel must already be set by B. Otherwise this throws.
        CleanViewModel cleanViewModel = this.viewModel;
        if (cleanViewModel != null) {
            PreferenceManager preferenceManager = cleanViewModel.preferences;
            // Rereads the last clean time and freed bytes from preferences so values changed
            // elsewhere appear on return.
            cleanViewModel.lastCleanTimeLive.h(preferenceManager.getLastCleanTime());
            cleanViewModel.totalFreedLive.h(preferenceManager.getTotalFreedBytes());
        } else {
            p_2.D1("viewModel");
            throw null;
        }
    }
}
