/*
 * Deletes the given media items on the IO dispatcher. Back on the caller's context, it publishes
 * the deleted count and freed bytes to the suggest view model, records the freed amount in
 * preferences and refreshes.
 */
package app.clean

import com.rallerel.app.model.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CleanAllTask(
    private val viewModel: SuggestViewModel,
    private val junkItems: List<MediaItem>,
) {
    suspend operator fun invoke() {
        val deletedRef = Ref.IntRef()
        val freedBytesRef = Ref.LongRef()

        withContext(Dispatchers.IO) {
            DeleteMediaFiles(junkItems, deletedRef, freedBytesRef).invoke()
        }

        viewModel.resultLive.value = MediaCleanResult(deletedRef.element, freedBytesRef.element)

        // Preferences change only when something was freed, so a run that frees 0 bytes keeps the
        // previous last-clean values.
        if (freedBytesRef.element > 0) {
            viewModel.preferences.lastFreedBytes = freedBytesRef.element
            viewModel.preferences.addToTotalFreed(freedBytesRef.element)
            viewModel.preferences.lastCleanTime = System.currentTimeMillis()
        }
        viewModel.refresh()
    }
}
