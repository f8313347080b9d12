/*
 * A two-argument suspend block that, on its first run, seeds a `Holder` with the store's initial
 * value. It then runs a `SequencedUpdateBlock` on the store's own dispatcher through
 * `CoroutineRefresh2.withContext`. The block receives the calling scope, the holder and all the
 * collaborators. When resumed, it only rethrows a failure and then finishes.
 */
package unnamed

import android.content.Context

class SequencedCoroutine(
    private val store: Store,
    private val repository: Repository,
    private val dispatcher: Dispatcher,
    private val context: Context,
    private val settings: Settings,
    private val tracker: TimerState,
    private val callback: Callback,
    completion: Continuation2?,
) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    private var started: Boolean = false
    /**
     * Set in `create` from the first `invoke` argument; `invokeSuspend` casts it to
     * `CoroutineScope`.
     */
    private var input: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation2, p1) as SequencedCoroutine).invokeSuspend(ResultFactory.INSTANCE)

    override fun create(completion: Continuation2, value: Any?): Continuation2 {
        val coroutine = SequencedCoroutine(
            this.store,
            repository,
            dispatcher,
            context,
            settings,
            tracker,
            callback,
            completion,
        )
        coroutine.input = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (this.started) {
            ContextHelper.throwOnFailure(result)
        } else {
            ContextHelper.throwOnFailure(result)
            val scope = this.input as CoroutineScope
            // The holder starts at `store.initialValue`, so the update block has a latest value
            // before any new one arrives.
            val latest = Holder()
            latest.element = this.store.initialValue
            val storeDispatcher = this.store.dispatcher
            val block = SequencedUpdateBlock(
                repository,
                this.store,
                latest,
                dispatcher,
                context,
                this.settings,
                tracker,
                callback,
                scope,
                null,
            )
            // Set before the switch, so a resumption after `withContext` suspends takes the first
            // branch instead of starting the block again.
            this.started = true
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (CoroutineRefresh2.withContext(storeDispatcher, block, this) === suspended) {
                return suspended
            }
        }
        return ResultFactory.INSTANCE
    }
}
