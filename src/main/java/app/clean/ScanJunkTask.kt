/*
 * Scans for junk on the IO dispatcher, skipping what the preferences whitelist names. It then
 * summarises the items into a ScanResult, publishes it to the view model and the shared static
 * slot, clears the scanning flag and stamps the scan time.
 */
package app.clean

import com.rallerel.app.model.JunkCategory
import com.rallerel.app.model.JunkItem
import com.rallerel.app.model.ScanResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanJunkTask(private val viewModel: CleanViewModel) {
    suspend operator fun invoke() {
        val whitelist = viewModel.preferences.getWhitelist()

        val items: List<JunkItem> = withContext(Dispatchers.IO) {
            JunkScan(viewModel, whitelist).invoke()
        }

        val totalBytes = items.sumOf { it.sizeBytes }
        // Per-category byte totals; only categories that occur get a key, so items of 100 and 50
        // bytes in one category give a single entry of 150.
        val breakdown: Map<JunkCategory, Long> = items
            .groupBy { it.category }
            .mapValues { (_, list) -> list.sumOf { it.sizeBytes } }

        val result = ScanResult(
            totalBytes = totalBytes,
            items = items,
            categoryBreakdown = breakdown
        )
        viewModel.scanResultLive.value = result
        CleanViewModel.lastResult = result
        viewModel.scanning.value = false
        viewModel.preferences.lastScanTime = System.currentTimeMillis()
    }
}
