/*
 * Collects from a Store into an UpdateSink as a two-argument coroutine lambda. Operation 0 wraps
 * the sink in a SinkCollector before collecting; operations 1 and 2 hand the sink to Store.collect
 * directly. invoke gets a fresh instance from create and runs it with Unit. activeFlag, set just
 * before collect, makes the next invokeSuspend a resume that only checks the result.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

class WatchCoroutine : CoroutineLambda, BinaryCallable {

    /**
     * False until collection starts on this instance.
     */
    var activeFlag: Boolean = false

    val operation: Byte

    val source: UpdateSink

    val handler: Store

    /**
     * This constructor fixes operation 0; the other takes the store first and the operation
     * explicitly.
     */
    constructor(
        source: UpdateSink,
        handler: Store,
        completion: CoroutineContinuation?
    ) : super(2, completion) {
        operation = 0
        this.source = source
        this.handler = handler
    }

    constructor(
        handler: Store,
        source: UpdateSink,
        completion: CoroutineContinuation?,
        operation: Byte
    ) : super(2, completion) {
        this.operation = operation
        this.handler = handler
        this.source = source
    }

    override fun invoke(first: Any?, second: Any?): Any? {
        val operation = this.operation
        val unit: Any = Unit
        // The scope argument is handed to create, which does not read it.
        val scope = first as CoroutineScope?
        val completion = second as CoroutineContinuation?
        when (operation.toInt()) {
            0 -> return (create(completion, scope) as WatchCoroutine).invokeSuspend(unit)
            1 -> return (create(completion, scope) as WatchCoroutine).invokeSuspend(unit)
            else -> return (create(completion, scope) as WatchCoroutine).invokeSuspend(unit)
        }
    }

    override fun create(completion: CoroutineContinuation?, value: Any?): CoroutineContinuation {
        val operation = this.operation
        val source = this.source
        val handler = this.handler
        when (operation.toInt()) {
            0 -> return WatchCoroutine(source, handler, completion)
            // Any operation other than 0 and 1 is rebuilt as 2, so copies never carry another
            // value.
            1 -> return WatchCoroutine(handler, source, completion, 1.toByte())
            else -> return WatchCoroutine(handler, source, completion, 2.toByte())
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val operation = this.operation
        var outcome: Any? = Unit
        val source = this.source
        val handler = this.handler
        val suspended: Any = COROUTINE_SUSPENDED
        when (operation.toInt()) {
            0 -> {
                val activeFlag = this.activeFlag
                if (activeFlag) {
                    if (activeFlag) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // Only operation 0 adds this wrapper around the sink.
                    val wrapped = SinkCollector(source)
                    this.activeFlag = true
                    // A collect that finishes without suspending yields Unit; otherwise
                    // COROUTINE_SUSPENDED is returned, and the resume comes back here with
                    // activeFlag set.
                    if (handler.collect(wrapped, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            1 -> {
                val activeFlag = this.activeFlag
                if (activeFlag) {
                    if (activeFlag) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    this.activeFlag = true
                    // Same sequence as operation 0, with the sink passed unwrapped; operation 2
                    // below repeats it exactly.
                    if (handler.collect(source, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            else -> {
                val activeFlag = this.activeFlag
                if (activeFlag) {
                    if (activeFlag) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    this.activeFlag = true
                    if (handler.collect(source, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
