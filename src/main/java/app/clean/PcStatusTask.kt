package app.clean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PcStatusTask(
    private val host: String,
    private val viewModel: CleanViewModel,
) {
    /**
     * Runs the PC status check of host on the IO dispatcher, off the caller's thread.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            PcStatusCheck(host, viewModel).invoke()
        }
    }
}
