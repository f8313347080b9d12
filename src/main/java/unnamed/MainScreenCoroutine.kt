/*
 * Waits for pointer events on the main pass without end. It only acts when the first change in the
 * event has type 2: event type 4 launches eventSink.activate in the given scope, and event type 5
 * clears the sink at once, without suspending.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MainScreenCoroutine(
    private val scope: CoroutineScope,
    private val eventSink: HoverTarget,
) {
    suspend operator fun invoke(flow: PointerEvents): Nothing {
        val pass = PointerPass.Main
        while (true) {
            val event = flow.awaitEvent(pass)
            if (event.changes[0].type == 2) {
                val type = event.type
                if (type == 4) {
                    scope.launch {
                        eventSink.activate()
                    }
                } else if (type == 5) {
                    eventSink.clear()
                }
            }
        }
    }
}
