/*
 * Wraps a collector. Each emitted value first goes through `SuspendingQueries.perform` with the
 * predicate, `distinct` flag and scope, and the outcome is then emitted to the wrapped collector.
 * `emit` is a resumable state machine: `label` 0 starts the query, 1 resumes after it, 2 resumes
 * after the downstream emit.
 */
package unnamed

class DistinctFlow(
    private val upstream: FlowCollector,
    private val predicate: Predicate,
    private val distinct: Boolean,
    private val scope: (Any?) -> Any?,
) : FlowCollector {
    override fun emit(value: Any?, completion: Continuation2): Any? {
        val continuation: DistinctEmitContinuation
        // A set sign bit marks a continuation that is being resumed. The bit is cleared and the
        // same object reused, so the saved `label` and `collector` survive; otherwise a new
        // continuation is made for a fresh call.
        if (completion is DistinctEmitContinuation && (completion.label and Int.MIN_VALUE) != 0) {
            completion.label = completion.label - Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = DistinctEmitContinuation(this, completion)
        }
        var result = continuation.result
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val collector: FlowCollector?
        when (continuation.label) {
            0 -> {
                ContextHelper.throwOnFailure(result)
                collector = upstream
                // The collector is stored in the continuation so that it is still there after the
                // query suspends and the call resumes with `label` 1.
                continuation.collector = collector
                continuation.label = 1
                result = SuspendingQueries.perform(continuation, predicate, true, distinct, scope)
                if (result === suspended) {
                    return suspended
                }
            }

            1 -> {
                collector = continuation.collector
                ContextHelper.throwOnFailure(result)
            }

            2 -> {
                ContextHelper.throwOnFailure(result)
                return ResultFactory.INSTANCE
            }

            else -> {
                Logger.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Cleared before the downstream emit, so the continuation no longer holds the collector.
        // The `!!` below holds because both reaching paths assign it.
        continuation.collector = null
        continuation.label = 2
        if (collector!!.emit(result, continuation) === suspended) {
            return suspended
        }
        return ResultFactory.INSTANCE
    }
}
