package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs an action per id once edits settle: scheduling an id again restarts its wait, and
 * cancelling drops it.
 */
class ExecutionQueue(private val scope: CoroutineScope, val action: (String) -> Unit) {
    private val pending = HashMap<String, Job>()

    @Synchronized
    fun schedule(id: String) {
        pending.remove(id)?.cancel()
        pending[id] = scope.launch {
            delay(DELAY_MS)
            synchronized(this@ExecutionQueue) { pending.remove(id) }
            action(id)
        }
    }

    @Synchronized
    fun cancel(id: String) {
        pending.remove(id)?.cancel()
    }

    companion object {
        const val DELAY_MS = 5_000L
    }
}
