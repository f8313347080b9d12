/*
 * A two-argument suspend block that runs `block` once with itself as the continuation. Variants 0
 * and 1 run it unconditionally. Every other variant first requires a `TransactionKey` element in
 * the context of the scope given as the first argument. After a suspension, the resumed result is
 * returned unchanged.
 */
package unnamed

class RetryCoroutine : SuspendLambdaBase, Function2<Any?, Any?, Any?> {
    private var started = false
    private var input: Any? = null
    /**
     * Variants 0 and 1 run the same way; any other value takes the transaction-checked path.
     */
    private val variant: Byte
    private val block: (Any?) -> Any?

    constructor(block: (Any?) -> Any?, completion: Continuation2?) : super(2, completion) {
        this.variant = 2
        this.block = block
    }

    constructor(variant: Byte, completion: Continuation2?, block: (Any?) -> Any?) : super(2, completion) {
        this.variant = variant
        this.block = block
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p2 as Continuation2, p1) as RetryCoroutine).invokeSuspend(ResultFactory.INSTANCE)

    /**
     * A variant other than 0 or 1 maps to the first constructor, which stores 2.
     */
    override fun create(completion: Continuation2, value: Any?): Continuation2 {
        val coroutine = when (variant.toInt()) {
            0 -> RetryCoroutine(0.toByte(), completion, block)
            1 -> RetryCoroutine(1.toByte(), completion, block)
            else -> RetryCoroutine(block, completion)
        }
        // The first `invoke` argument is kept; the transaction path casts it to `CoroutineScope`.
        coroutine.input = value
        return coroutine
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (variant.toInt()) {
            0, 1 -> {
                if (started) {
                    ContextHelper.throwOnFailure(result)
                    return result
                }
                ContextHelper.throwOnFailure(result)
                started = true
                // The block's return value, either its result or the suspend marker, is returned
                // straight to the caller.
                return this.block.invoke(this)
            }

            else -> {
                if (started) {
                    ContextHelper.throwOnFailure(result)
                    return result
                }
                ContextHelper.throwOnFailure(result)
                // Only runs inside a transaction
                if ((input as CoroutineScope).coroutineContext.get(TransactionKey.KEY) != null) {
                    started = true
                    return this.block.invoke(this)
                }

                // `started` stays false here, and `block` is never invoked outside a transaction.
                Logger.illegalState("Expected a TransactionElement in the CoroutineContext but none was found.")
                return null
            }
        }
    }
}
