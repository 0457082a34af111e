package app.clean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CollectFlowLoop(private val viewModel: CleanViewModel) {
    /**
     * flowValue must be a CoroutineScope or the cast throws. Status refreshes every 2 seconds
     * until that scope is cancelled.
     */
    suspend operator fun invoke(flowValue: Any) {
        val scope = flowValue as CoroutineScope
        while (scope.isActive) {
            delay(2000L)
            viewModel.updateStatus()
        }
    }
}
