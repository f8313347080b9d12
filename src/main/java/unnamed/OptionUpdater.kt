/*
 * Cancels the job of a previous task handle before handing back the current one, and reduces an
 * array of option states to one emitted option.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class OptionUpdater {
    suspend fun update(previous: TaskHandle, current: TaskHandle): TaskHandle {
        (previous.owner.job as CancellableJob).cancel(null)
        return current
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun collect(collector: FlowCollector<Any?>, args: Array<Any?>) {
        // The unchecked cast requires every argument to be an OptionState.
        val options = args as Array<OptionState>
        // First option that is set, otherwise the empty one
        collector.emit(options.firstOrNull { it != NoOption } ?: NoOption)
    }
}
