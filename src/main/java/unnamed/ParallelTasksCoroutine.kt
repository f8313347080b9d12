/*
 * Runs one task out of a shared array, collecting into an `IndexedCollector` tagged with its
 * index. It shares a countdown with the sibling coroutines, and the one that brings it to zero
 * completes `onComplete` with null. Each run decrements the counter exactly once, whether it
 * finishes at once, suspends and resumes, or fails.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ParallelTasksCoroutine(
    private val tasks: Array<Task>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val onComplete: Completion,
    completion: Continuation2?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set before `collect` is called, so a resumption after a suspension takes the `else` path and
     * does not start the task again.
     */
    private var started: Boolean = false

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation2, p1) as ParallelTasksCoroutine).invokeSuspend(ResultFactory.INSTANCE)

    override fun create(completion: Continuation2, value: Any?): Continuation2 =
        ParallelTasksCoroutine(
            this.tasks,
            this.index,
            this.remaining,
            this.onComplete,
            completion,
        )

    override fun invokeSuspend(result: Any?): Any? {
        if (!this.started) {
            ContextHelper.throwOnFailure(result)
            val outcome: Any?
            try {
                val task = tasks[this.index]
                val collector = IndexedCollector(this.onComplete, this.index, 0.toByte())
                this.started = true
                outcome = task.collect(collector, this)
            } catch (e: Throwable) {
                // On failure the counter is still decremented before the rethrow, so a failing
                // task cannot leave the shared completion waiting forever.
                if (this.remaining.decrementAndGet() == 0) {
                    this.onComplete.complete(null)
                }
                throw e
            }
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        } else {
            try {
                ContextHelper.throwOnFailure(result)
            } catch (e: Throwable) {
                if (this.remaining.decrementAndGet() == 0) {
                    this.onComplete.complete(null)
                }
                throw e
            }
        }
        // The last finished task completes the shared result
        if (this.remaining.decrementAndGet() == 0) {
            this.onComplete.complete(null)
        }

        return ResultFactory.INSTANCE
    }
}
