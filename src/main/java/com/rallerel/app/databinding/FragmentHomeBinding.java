/*
 * Plain holder for the home tab's views. Every view is supplied through the constructor and kept
 * as a final field, and nothing here inflates the layout or looks views up.
 */
package com.rallerel.app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.rallerel.app.view.PieChartView;

/** View binding of fragment_home (HomeFragment). */
public final class FragmentHomeBinding {
    public final ConstraintLayout root;
    public final FrameLayout adContainer;
    public final LinearLayout bottomButtons;
    public final MaterialButton scanButton;
    public final MaterialButton smartCleanButton;
    public final CardView cardStorage;
    public final PieChartView pieChart;
    public final LinearLayout rowStats;
    public final TextView tvAppTitle;
    public final TextView freeStorageText;
    public final TextView lastCleanText;
    public final TextView pcStatusText;
    public final TextView totalFreedText;
    public final TextView totalStorageText;

    /**
     * Parameters follow the layout ids, but several fields are renamed: bannerAdContainer is
     * stored as adContainer, and btnScan and btnSmartClean as scanButton and smartCleanButton. The
     * tvFreeStorage, tvLastClean, tvPcStatus, tvTotalFreed and tvTotalStorage parameters become
     * the matching ...Text fields. Many parameters share a type, so a swapped argument compiles
     * and wires the wrong view.
     */
    public FragmentHomeBinding(ConstraintLayout root, FrameLayout bannerAdContainer, LinearLayout bottomButtons, MaterialButton btnScan, MaterialButton btnSmartClean, CardView cardStorage, PieChartView pieChart, LinearLayout rowStats, TextView tvAppTitle, TextView tvFreeStorage, TextView tvLastClean, TextView tvPcStatus, TextView tvTotalFreed, TextView tvTotalStorage) {
        this.root = root;
        this.adContainer = bannerAdContainer;
        this.bottomButtons = bottomButtons;
        this.scanButton = btnScan;
        this.smartCleanButton = btnSmartClean;
        this.cardStorage = cardStorage;
        this.pieChart = pieChart;
        this.rowStats = rowStats;
        this.tvAppTitle = tvAppTitle;
        this.freeStorageText = tvFreeStorage;
        this.lastCleanText = tvLastClean;
        this.pcStatusText = tvPcStatus;
        this.totalFreedText = tvTotalFreed;
        this.totalStorageText = tvTotalStorage;
    }
}
