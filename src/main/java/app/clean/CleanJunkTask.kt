/*
 * Deletes junk items on the IO dispatcher, which fills a freed-bytes counter and a set of deleted
 * paths owned here. It then pushes those totals into the clean view model's live values and
 * preferences on the calling context and refreshes.
 */
package app.clean

import com.rallerel.app.model.JunkItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CleanJunkTask(
    private val viewModel: CleanViewModel,
    private val junkItems: List<JunkItem>,
) {
    suspend operator fun invoke() {
        val freedBytesRef = Ref.LongRef()
        val deletedPaths = mutableSetOf<String>()

        withContext(Dispatchers.IO) {
            DeleteJunkItems(junkItems, viewModel, freedBytesRef, deletedPaths).invoke()
        }

        // Only a nonzero total updates preferences and the last, total and time live values; the
        // count, bytes and done signals below are set either way.
        if (freedBytesRef.element > 0) {
            viewModel.preferences.lastFreedBytes = freedBytesRef.element
            viewModel.preferences.addToTotalFreed(freedBytesRef.element)
            viewModel.preferences.lastCleanTime = System.currentTimeMillis()
            viewModel.lastFreedLive.value = freedBytesRef.element
            viewModel.totalFreedLive.value = viewModel.preferences.totalFreedBytes
            viewModel.lastCleanTimeLive.value = viewModel.preferences.lastCleanTime
        }
        // The set keeps each path once, so two deleted items sharing a path count as one here
        // although both sizes were added to the freed bytes.
        viewModel.cleanedCount = deletedPaths.size
        viewModel.cleanedBytesLive.value = freedBytesRef.element
        viewModel.cleanDone.value = emptyList()
        viewModel.refresh()
    }
}
