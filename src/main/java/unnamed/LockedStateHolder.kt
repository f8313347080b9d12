/*
 * Passes reads and writes straight through to the wrapped Compose state, and acts as a coroutine
 * scope whose context is name; withLock holds its caller until that caller is cancelled.
 */
package unnamed

import androidx.compose.runtime.MutableState

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class LockedStateHolder<T>(
    val flow: MutableState<T>,
    val name: CoroutineContext
) : MutableState<T>, CoroutineScope {

    override var value: T
        get() = flow.value
        set(value) { flow.value = value }

    override val coroutineContext: CoroutineContext
        get() = name

    override fun component1(): T = value

    override fun component2(): (T) -> Unit = { value = it }

    /** Suspends until cancelled, then runs [onRelease]. */
    suspend fun withLock(onRelease: () -> Unit): Nothing {
        try {
            // The empty block never resumes, so the only way out is the cancellation exception,
            // and the function never returns normally.
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onRelease()
        }
    }
}
