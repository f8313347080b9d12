/*
 * Forwards every value from the current session into the collector. Variant 0 uses the session's
 * state flow, and any other variant uses its updates flow. The session is looked up again on each
 * call.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class RetryFlowCoroutine(
    private val repository: MemoRepository,
    private val variant: Byte,
) {
    suspend operator fun invoke(flow: FlowCollector<Any?>, value: Any?) {
        when (variant) {
            0.toByte() -> {
                val session = repository.service.current()
                flow.emitAll(session.state())
            }

            else -> {
                val session = repository.service.current()
                flow.emitAll(session.updates())
            }
        }
    }
}
