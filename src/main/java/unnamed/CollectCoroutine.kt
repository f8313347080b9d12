/*
 * Starts collecting a store's stream into a NoteCollector as a two-argument coroutine lambda and
 * reports suspension. invoke asks create for a fresh instance with the same store, holder and
 * mode, then drives it with Unit. The active flag on that instance separates the first run from a
 * resume. Mode 0 and the other mode differ only in the byte handed to NoteCollector.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class CollectCoroutine(
    val flowAdapter: Store,
    val constraintsHolder: StateHolder,
    completion: CoroutineContinuation?,
    val mode: Byte
) : CoroutineLambda(2, completion), BinaryCallable {

    /**
     * Set just before collecting starts, so the next invokeSuspend on this instance is treated as
     * a resume.
     */
    var active: Boolean = false

    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = this.mode
        val unit: Any = Unit
        val scope = first as CoroutineScope?
        val completion = second as CoroutineContinuation?
        when (mode.toInt()) {
            // The scope argument is passed to create but not read there; only the continuation
            // shapes the new instance.
            0 -> return (create(completion, scope) as CollectCoroutine).invokeSuspend(unit)
            else -> return (create(completion, scope) as CollectCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        when (mode.toInt()) {
            0 -> {
                val holder = this.constraintsHolder
                // Mode 0 stays 0 and any other value becomes 1, so a copy always carries one of
                // the two modes invokeSuspend handles.
                return CollectCoroutine(this.flowAdapter, holder, completion, 0.toByte())
            }
            else -> {
                val holder = this.constraintsHolder
                return CollectCoroutine(this.flowAdapter, holder, completion, 1.toByte())
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val mode = this.mode
        val holder = this.constraintsHolder
        val instanceHolder = this.flowAdapter
        var outcome: Any? = null
        val unit: Any = Unit
        val suspended: Any = COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                val active = this.active
                if (active) {
                    if (active) {
                        // On resume a failed result is rethrown; otherwise the lambda finishes
                        // with Unit.
                        ResultUtils.throwOnFailure(result)
                        outcome = unit
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Each run gets its own empty list, which is handed to NoteCollector together
                    // with the constraints holder.
                    val inner = ArrayList<Any?>()
                    val stream = instanceHolder.stream
                    val collector = NoteCollector(inner, holder, 0.toByte())
                    this.active = true
                    // collecting does not complete on its own, so this always reports suspension
                    StateStream.collect(stream, collector, this)
                    outcome = suspended
                }
                return outcome
            }
            else -> {
                val active = this.active
                if (active) {
                    if (active) {
                        ResultUtils.throwOnFailure(result)
                        outcome = unit
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    val inner = ArrayList<Any?>()
                    val stream = instanceHolder.stream
                    val collector = NoteCollector(inner, holder, 1.toByte())
                    this.active = true
                    StateStream.collect(stream, collector, this)
                    outcome = suspended
                }
                return outcome
            }
        }
    }
}
