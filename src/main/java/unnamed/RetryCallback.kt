package unnamed

// Mode 0 runs the failure handler of the payload, mode 1 loads from the receiver.
class RetryCallback private constructor(
    private val mode: Int,
    private val payload: Retryable?,
) : suspend (Any?, Any?) -> Any? {

    constructor(payload: Retryable) : this(0, payload)

    constructor() : this(1, null)

    /**
     * The argument is ignored; mode 1 returns whatever the loader produces.
     */
    override suspend fun invoke(receiver: Any?, argument: Any?): Any? =
        when (mode) {
            0 -> {
                // Never null here: only the payload constructor sets mode 0.
                payload!!.handleFailure()
                Unit
            }
            else -> (receiver as Loader).load()
        }
}
