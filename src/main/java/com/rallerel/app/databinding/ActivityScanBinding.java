/*
 * Holds the scan screen's views as final fields. inflate builds the layout and looks up each view
 * by id exactly once.
 */
package com.rallerel.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.rallerel.app.R;
import com.rallerel.app.view.ParticleProgressView;

/**
 * Binding of activity_scan.
 */
public final class ActivityScanBinding {
    public final LinearLayout root;
    public final MaterialButton btnClean;
    public final ParticleProgressView particleProgress;
    public final RecyclerView rvJunk;
    public final TextView tvProgress;
    public final TextView tvScanStatus;

    public ActivityScanBinding(LinearLayout root, MaterialButton btnClean, ParticleProgressView particleProgress,
                               RecyclerView rvJunk, TextView tvProgress, TextView tvScanStatus) {
        this.root = root;
        this.btnClean = btnClean;
        this.particleProgress = particleProgress;
        this.rvJunk = rvJunk;
        this.tvProgress = tvProgress;
        this.tvScanStatus = tvScanStatus;
    }

    public static ActivityScanBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller sets root as the content view. The
        // cast requires the layout's root to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_scan, null, false);
        // Each lookup goes straight into the constructor, so an id missing from the layout leaves
        // that field null rather than failing here.
        return new ActivityScanBinding(root, root.findViewById(R.id.btn_clean), root.findViewById(R.id.particle_progress),
                root.findViewById(R.id.rv_junk), root.findViewById(R.id.tv_progress), root.findViewById(R.id.tv_scan_status));
    }
}
