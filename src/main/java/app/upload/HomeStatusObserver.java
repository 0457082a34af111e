/*
 * Receives LiveData values for the home screen and writes them into HomeFragment's binding.
 * Variant 0 handles a StorageStatus for the pie chart and storage texts, variant 1 a Long
 * timestamp for the last clean, and any other variant a Boolean for the PC status, chosen by
 * whether a PC id is bound.
 */
package app.upload;

import android.widget.TextView;

import com.rallerel.app.R;
import com.rallerel.app.databinding.FragmentHomeBinding;
import com.rallerel.app.model.StorageStatus;
import com.rallerel.app.util.PreferenceManager;
import com.rallerel.app.view.PieChartView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeStatusObserver extends Lambda implements Function1 {
    public final int variant;
    public final HomeFragment fragment;

    public HomeStatusObserver(HomeFragment homeFragment, int variant) {
        // Arity 1 matches the single value passed to invoke.
        super(1);
        this.variant = variant;
        this.fragment = homeFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        HomeFragment homeFragment = this.fragment;
        switch (variant) {
            case 0:
                StorageStatus storageStatus = (StorageStatus) value;
                Intrinsics.checkNotNull(storageStatus);
                FragmentHomeBinding homeBinding = homeFragment.binding;
                Intrinsics.checkNotNull(homeBinding);
                PieChartView pieChartView = homeBinding.pieChart;
                // The pie chart gets used and total bytes, and the texts get total and free bytes
                // formatted by StorageStatus.
                pieChartView.setUsedBytes(storageStatus.getUsedBytes());
                pieChartView.setTotalBytes(storageStatus.getTotalBytes());
                TextView totalStorageText = homeBinding.totalStorageText;
                StorageStatus.Companion companion = StorageStatus.Companion;
                totalStorageText.setText(companion.formatBytes(storageStatus.getTotalBytes()));
                // The formatted free size fills the single placeholder of the format string.
                homeBinding.freeStorageText.setText(homeFragment.getString(R.string.label_available_with_size, new Object[]{companion.formatBytes(storageStatus.getFreeBytes())}));
                return unit;
            case 1:
                Long lastCleanTime = (Long) value;
                Intrinsics.checkNotNull(lastCleanTime);
                // Only positive timestamps are formatted. A value of 0, for example, shows "--".
                if (lastCleanTime.longValue() > 0) {
                    // A new formatter is made on each call, using month-day hour:minute in the
                    // default locale and time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                    homeFragment.binding.lastCleanText.setText(simpleDateFormat.format(new Date(lastCleanTime.longValue())));
                } else {
                    homeFragment.binding.lastCleanText.setText("--");
                }
                return unit;
            default:
                Boolean online = (Boolean) value;
                PreferenceManager preferenceManager = homeFragment.prefs;
                // prefs is assigned in onViewCreated. Reaching this branch earlier throws.
                if (preferenceManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String boundPcId = preferenceManager.getBoundPcId();
                // A null or empty id shows the unbound label. online is only null-checked when an
                // id is bound.
                if (boundPcId != null && boundPcId.length() != 0) {
                    TextView pcStatusText = homeFragment.binding.pcStatusText;
                    Intrinsics.checkNotNull(online);
                    pcStatusText.setText(homeFragment.getString(online.booleanValue() ? R.string.label_pc_online_prefix : R.string.label_pc_offline_prefix));
                } else {
                    homeFragment.binding.pcStatusText.setText(homeFragment.getString(R.string.label_pc_unbound_prefix));
                }
                return unit;
        }
    }
}
