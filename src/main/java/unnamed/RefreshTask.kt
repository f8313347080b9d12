/*
 * Calls worker.run with the config, passing 0 when mode is 0 and 1 for any other mode byte.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RefreshTask(
    private val worker: Worker,
    private val config: RefreshConfig,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (mode.toInt()) {
            0 -> worker.run(config, 0)
            else -> worker.run(config, 1)
        }
}
