package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class LockedStateHolder<T>(
    val flow: MutableValue<T>,
    val name: CoroutineContext
) : MutableValue<T>, CoroutineScope {

    override var value: T
        get() = flow.value
        set(value) { flow.value = value }

    override val coroutineContext: CoroutineContext
        get() = name

    /** Suspends until cancelled, then runs [onRelease]. */
    suspend fun withLock(onRelease: () -> Unit): Nothing {
        try {
            // The empty block never resumes. Only cancellation ends the wait, and then finally
            // runs onRelease.
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onRelease()
        }
    }
}
