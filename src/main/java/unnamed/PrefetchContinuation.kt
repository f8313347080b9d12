/*
 * Coroutine state machine that locks the pager's state-holder mutex, builds a hint flow from the
 * prepend source (mode 0) or the append source (any other mode), releases the lock, and then
 * collects those hints through the pager. Label 0 takes the lock. Label 1 resumes after the lock
 * was granted asynchronously. Label 2 resumes after collection finishes. The request, mutex and
 * saved-pager fields carry locals across the lock suspension only.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class PrefetchContinuation(
    val pager: PageSnapshot,
    continuation: Continuation<*>?,
    val mode: Byte
) : SuspendBlock(2, continuation),
    Function2<Any?, Any?, Any?> {

    /**
     * It is 0 before locking, 1 while waiting for the lock, and 2 while waiting for collectHints.
     */
    var label: Byte = 0

    /**
     * These are spilled so that label 1 can restore them after lock suspends; they are cleared
     * once the lock is released.
     */
    var request: StateHolder? = null
    var mutex: SuspendingLock? = null
    var savedPager: PageSnapshot? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Unit>, p1 as CoroutineScope) as PrefetchContinuation)
            .invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation<*>?, p1: Any?): Continuation<Unit> {
        // Mode 0 is copied as is; any other mode becomes 1, and invokeSuspend also treats it as
        // append.
        return if (mode == 0.toByte()) {
            PrefetchContinuation(pager, continuation, 0.toByte()) as Continuation<Unit>
        } else {
            PrefetchContinuation(pager, continuation, 1.toByte()) as Continuation<Unit>
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        var currentPager = pager
        var mutex: SuspendingLock
        var request: StateHolder

        when (label.toInt()) {
            0 -> {
                ResultHelper.throwOnFailure(result)
                request = currentPager.stateHolder
                mutex = request.mutex
                this.request = request
                this.mutex = mutex
                this.savedPager = currentPager
                this.label = 1
                // If the lock is granted at once, control falls through to the shared code below
                // with the locals already set, and label 1 is skipped.
                if (mutex.lock(this) == coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                currentPager = savedPager!!
                mutex = this.mutex!!
                request = this.request!!
                ResultHelper.throwOnFailure(result)
            }
            2 -> {
                ResultHelper.throwOnFailure(result)
                return Unit
            }
            else -> {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // The hint flow is built while holding the state lock and collected after releasing it.
        val hints = try {
            val state = request.state
            val source = if (mode == 0.toByte()) state.prependSource else state.appendSource
            val key = FlowUtils.asFlow(source)
            // The key is inverted relative to the mode: prepend passes 1 and append passes 0.
            val fetchKey = if (mode == 0.toByte()) 1.toByte() else 0.toByte()
            val onStart = StartAction(state, null, fetchKey)
            OnStartFlow(onStart, key)
        } finally {
            // The unlock sits in finally, so it runs even if building the flow throws. The lock is
            // therefore held only while reading state, not during collection.
            mutex.unlock(null)
        }
        this.request = null
        this.mutex = null
        this.savedPager = null
        this.label = 2
        val loadType = if (mode == 0.toByte()) LoadType.PREPEND else LoadType.APPEND
        // If collection finishes without suspending, the result is Unit at once. Otherwise the
        // resume enters label 2.
        if (currentPager.collectHints(hints, loadType, this) != coroutineSuspended) {
            return Unit
        }
        return coroutineSuspended
    }
}
