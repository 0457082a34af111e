package app.clean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearPackageCache(
    private val packageName: String,
    private val viewModel: CleanViewModel,
) {
    /**
     * Runs the cache check for packageName on the IO dispatcher, off the caller's thread.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            PcStatusCheck(packageName, viewModel).invoke()
        }
    }
}
