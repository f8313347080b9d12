/*
 * Runs one of two jobs for a ResourceStore chosen by mode: 0 connects the session client and
 * collects buffered settings updates, while any other value refreshes and then loads.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ResourceLoader(
    private val owner: ResourceStore,
    private val mode: Byte,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? =
        when (mode) {
            0.toByte() -> connectAndCollect()
            else -> reload()
        }

    private suspend fun connectAndCollect() {
        (owner.session.client as SessionClient).connect()
        // This suspends until the updates flow completes or the collecting coroutine is cancelled.
        FlowHelpers.withBuffer(owner.settings().updates, -1).collect(UpdateCollector(owner, 5))
    }

    private suspend fun reload(): Any? {
        val status = owner.status
        // A load that is already running is reported as is
        if (status.current() is LoadInProgress) {
            return status.current()
        }
        try {
            owner.refresh()
        } catch (e: Throwable) {
            // A failed refresh comes back as a LoadFailure value instead of being thrown, and no
            // load follows.
            return LoadFailure(e, -1)
        }
        return owner.load(false)
    }
}
