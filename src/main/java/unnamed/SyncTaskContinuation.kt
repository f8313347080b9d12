/*
 * Coroutine body that runs a ShareLoadCoroutine, built from the target, both options and the
 * callback, inside workContext, and returns whatever that block yields. The boolean label records
 * whether withContext has already been called, so a later resume only rethrows a failure or
 * returns the delivered value.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class SyncTaskContinuation(
    val workContext: CoroutineContext,
    val target: ShareTarget,
    val firstOption: Boolean,
    val secondOption: Boolean,
    val onResult: ResultCallback,
    continuation: Continuation<*>?
) : SuspendBlock(2, continuation),
    Function2<Any?, Any?, Any?> {

    var label: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation<Unit>, p1 as CoroutineScope) as SyncTaskContinuation)
            .invokeSuspend(Unit)
    }

    /**
     * Each invocation gets a fresh instance carrying the same captured values.
     */
    override fun create(continuation: Continuation<*>?, p1: Any?): Continuation<Unit> {
        return SyncTaskContinuation(
            workContext,
            target,
            firstOption,
            secondOption,
            onResult,
            continuation
        ) as Continuation<Unit>
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (label) {
            ResultHelper.throwOnFailure(result)
            return result
        }
        ResultHelper.throwOnFailure(result)
        val job = ShareLoadCoroutine(target, firstOption, secondOption, onResult, null)
        // The label is set before the call so that if withContext suspends, the resume takes the
        // first branch instead of launching the job twice.
        label = true
        val launched = CoroutineLauncher.withContext(workContext, job, this)
        val coroutineSuspended = COROUTINE_SUSPENDED
        if (launched == coroutineSuspended) {
            return coroutineSuspended
        }
        return launched
    }
}
