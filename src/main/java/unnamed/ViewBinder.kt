/*
 * Acts as a coroutine scope tied to a view by forwarding the delegate's context. runBinding builds
 * a starter and an action on this binder and passes them, together with pendingJob, to a session
 * lambda.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

internal class ViewBinder(val view: View, val owner: ViewOwner, val delegate: CoroutineScope) :
  CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = delegate.coroutineContext

    val pendingJob = AtomicReference<Any?>(null)

    // Runs the binding session in its own scope; it never completes normally.
    suspend fun runBinding(block: BindingBlock): Nothing {
        val starter = SessionStarter(block, this, 3)
        val action = SessionAction(4, null, this)
        CoroutineScopes.scoped(SessionLambda(starter, pendingJob, action, null, 13))
    }
}
