/*
 * Handles a press as a three-argument coroutine lambda. It launches a RefreshLoader for the press
 * offset, waits for the press scope to report release, then launches a RefreshUpdater with the
 * returned Boolean. flag separates the first run from the resume after awaitRelease.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(
    val scope: CoroutineScope,
    val repository: StateHolder,
    val store: Store,
    completion: CoroutineContinuation?
) : CoroutineLambda(3, completion), TernaryCallable {

    var flag: Boolean = false
    var pressScope: PressScope? = null
    var offset: Long = 0L

    override fun invokeWith(first: Any?, second: Any?, third: Any?): Any? {
        val pressScope = first as PressScope?
        val offset = (second as PackedOffset).packedValue
        val completion = third as CoroutineContinuation?
        val repository = this.repository
        val store = this.store
        val coroutine = RefreshCoroutine(scope, repository, store, completion)
        coroutine.pressScope = pressScope
        coroutine.offset = offset
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val flag = this.flag
        val scope = this.scope
        if (flag) {
            if (!flag) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(outcome)
        } else {
            ResultUtils.throwOnFailure(outcome)
            val pressScope = this.pressScope
            val offset = this.offset
            // launch the loader, then wait for the press to end
            CoroutineLauncher.launch(scope, null, null, RefreshLoader(repository, offset, store, null, 3.toByte()), 3)
            // flag is set before awaitRelease, so a resume skips the loader launch and goes
            // straight to the update below.
            this.flag = true
            outcome = pressScope!!.awaitRelease(this)
            val suspended: Any = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        // On a resume, outcome holds the result passed in, so both paths reach this line with the
        // Boolean from awaitRelease.
        val released = outcome as Boolean
        CoroutineLauncher.launch(scope, null, null, RefreshUpdater(repository, released, store, null), 3)
        return Unit
    }
}
