package app.clean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class StatusPollLoop(private val viewModel: CleanViewModel) {
    /**
     * scopeValue must be a CoroutineScope or the cast throws. Status refreshes every 2 seconds
     * until that scope is cancelled.
     */
    suspend operator fun invoke(scopeValue: Any) {
        val scope = scopeValue as CoroutineScope
        while (scope.isActive) {
            delay(2000L)
            viewModel.updateStatus()
        }
    }
}
