/*
 * Packs three different suspending actions into one object, with a byte tag that each secondary
 * constructor sets and run uses to pick the action. The two generic fields are cast back to the
 * types that the tag implies, so the tag and the field contents must stay in step.
 */
package unnamed

/**
 * Suspending block with three variants, chosen by [kind].
 */
class ToggleCoroutine private constructor(
    private val kind: Byte,
    private val primary: Any,
    private val secondary: Any,
    private val enabled: Boolean,
) {

    constructor(source: SignalSource, state: ToggleState, enabled: Boolean) : this(0, source, state, enabled)

    /**
     * Differs from the first constructor only in parameter order; both store the source in primary
     * and the state in secondary, and only the tag tells them apart.
     */
    constructor(state: ToggleState, source: SignalSource, enabled: Boolean) : this(1, source, state, enabled)

    constructor(animated: AnimatedValue, enabled: Boolean, spec: MotionSpec) : this(2, animated, spec, enabled)

    /**
     * Runs the block of this variant.
     */
    suspend fun run() {
        when (kind.toInt()) {
            0 -> {
                val source = primary as SignalSource
                val state = secondary as ToggleState
                val writer = JsonValueWriter(state, enabled)
                val callback = StateCallback(state, 6.toByte())
                collectWith(source, CollectBlock(writer, callback, null))
            }

            1 -> {
                val state = secondary as ToggleState
                val source = primary as SignalSource
                state.update(source, enabled)
            }

            else -> {
                val animated = primary as AnimatedValue
                // The animation target is 1.0 when enabled and 0.8 otherwise.
                val f = if (enabled) 1.0f else 0.8f
                val spec = secondary as MotionSpec
                animated.animateTo(f, spec)
            }
        }
    }

}
