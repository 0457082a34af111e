/*
 * Runs the junk scan screen from CleanViewModel. Progress percents drive the particle view and
 * status text, the scan result fills the list and animates the total size, and clean results show
 * a toast and replace the list. items holds the list last shown and feeds both the clean button's
 * label and what gets cleaned. startScan is called only after every observer is attached.
 */
package com.rallerel.app.ui.scan

import android.animation.ValueAnimator
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.AnimatorUpdateHandler
import app.clean.CleanViewModel
import app.junk.JunkListAdapter
import com.rallerel.app.R
import com.rallerel.app.databinding.ActivityScanBinding
import com.rallerel.app.model.JunkCategory
import com.rallerel.app.model.JunkItem
import com.rallerel.app.model.StorageStatus
import ui.JunkToggleAction

/**
 * Junk scan and clean screen. The scan starts on create; the clean button deletes the checked
 * items and empties the list.
 */
class ScanActivity : AppCompatActivity() {

    lateinit var binding: ActivityScanBinding
    lateinit var viewModel: CleanViewModel
    lateinit var adapter: JunkListAdapter
    /**
     * Replaced by showItems whenever the view model posts a list.
     */
    var items: List<JunkItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(CleanViewModel::class.java)
        adapter = JunkListAdapter(JunkToggleAction(this))
        binding.rvJunk.layoutManager = LinearLayoutManager(this)
        binding.rvJunk.adapter = adapter
        binding.btnClean.setOnClickListener {
            // The filter runs at click time over the last shown list, so only items checked at
            // that moment are sent.
            viewModel.cleanJunk(items.filter { it.isChecked })
        }

        viewModel.scanProgress.observe(this) { percent ->
            binding.particleProgress.setProgress(percent.toFloat())
            // A percent posted after the scan has finished leaves the done text in place.
            if (viewModel.scanning.value == false) return@observe
            // A null scanCategory falls to the cache label. For example, APK_FILES at 40 shows the
            // scanning label for APK files followed by " 40%".
            val label = getString(R.string.label_scanning, getString(categoryLabel(viewModel.scanCategory.value)))
            binding.tvScanStatus.text = "$label $percent%"
        }
        viewModel.scanResultLive.observe(this) { result ->
            showItems(result.items)
            // The done text shows the number of items found, not their size.
            binding.tvScanStatus.text = getString(R.string.label_scan_done, result.items.size)
            // Animates from 0 to the scanned total in bytes, handing each frame to
            // AnimatorUpdateHandler with this activity.
            val animator = ValueAnimator.ofFloat(0f, result.totalBytes.toFloat())
            animator.addUpdateListener(AnimatorUpdateHandler(0, this))
            animator.start()
        }
        viewModel.cleanedBytesLive.observe(this) { freed ->
            Toast.makeText(this, getString(R.string.toast_cleaned, viewModel.cleanedCount, StorageStatus.formatBytes(freed)), Toast.LENGTH_SHORT).show()
        }
        // The list posted when cleaning finishes replaces the shown items and updates the button.
        viewModel.cleanDone.observe(this) { showItems(it) }
        viewModel.startScan()
    }

    fun showItems(list: List<JunkItem>) {
        items = list
        adapter.submitList(list)
        // Runs after every list change so the button always matches the new items.
        updateSelection()
    }

    /** The clean button shows the size of the checked items and is enabled only when one is checked. */
    fun updateSelection() {
        // For example, two checked items of 1,000 and 500 bytes enable the button with 1,500 bytes
        // formatted, while none checked disables it with a zero size.
        val checked = items.filter { it.isChecked }
        binding.btnClean.isEnabled = checked.isNotEmpty()
        binding.btnClean.text = getString(R.string.btn_clean_selected, StorageStatus.formatBytes(checked.sumOf { it.sizeBytes }))
    }

    /**
     * APP_CACHE and null both fall to the else branch and show the cache label.
     */
    fun categoryLabel(category: JunkCategory?): Int = when (category) {
        JunkCategory.RESIDUAL_FILES -> R.string.clean_residual_files
        JunkCategory.APK_FILES -> R.string.clean_apk_files
        JunkCategory.LOG_FILES -> R.string.clean_log_files
        JunkCategory.TEMP_FILES -> R.string.clean_temp_files
        JunkCategory.EMPTY_DIRS -> R.string.clean_empty_dirs
        else -> R.string.clean_cache_files
    }
}
