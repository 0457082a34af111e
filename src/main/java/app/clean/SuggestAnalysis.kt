/*
 * Runs the media suggestion scan on the IO dispatcher and publishes its result with progress at
 * 100; on any exception it logs and publishes an empty list instead.
 */
package app.clean

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestAnalysis(private val viewModel: SuggestViewModel) {
    suspend operator fun invoke() {
        try {
            val result = withContext(Dispatchers.IO) {
                SuggestScan(viewModel).invoke()
            }
            viewModel.progress.value = 100
            viewModel.suggestions.value = result
        } catch (e: Exception) {
            Log.e("SuggestViewModel", "analyzeMedia failed: ${e.message}", e)
            viewModel.suggestions.value = emptyList()
        } finally {
            // Loading is cleared after success and failure alike.
            viewModel.loading.value = false
        }
    }
}
