/*
 * Handles an event only when xo4.b(eventScope).i is 1 or 3. It calls eventScope.g with the timeout
 * from eventScope.d().c(); on dm3 it launches t3 and calls a() on xo4.j's result when non-null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SessionLauncher(
    val scope: CoroutineScope,
    val source: iz4
) : suspend (wl4) -> Unit {
    override suspend fun invoke(eventScope: wl4) {
        val session = gi4.a(false)
        val timeout = eventScope.d().c()
        var lifecycle: cm3 = cm3.Initial
        val type = xo4.b(eventScope).i
        // This return precedes the try, so session.l runs only for types 1 and 3.
        if (type != 1 && type != 3) return
        try {
            try {
                eventScope.g(
                    timeout,
                    zv(0, null, lifecycle),
                )
            } catch (_: dm3) {
                // UNDISPATCHED starts the block at once on the current thread, before xo4.j is
                // called.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = t3(session, source, null, 2),
                )

                xo4.j(eventScope, lifecycle)?.a()
            }
        } finally {
            session.l(null, false)
        }
    }
}
