/*
 * Runs the storage status check for the clean view model on the IO dispatcher, suspending until it
 * finishes.
 */
package app.clean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StorageStatusTask(private val viewModel: CleanViewModel) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            StorageStatusCheck(viewModel).invoke()
        }
    }
}
