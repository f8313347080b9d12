/*
 * Wraps one of three animation or dispatch actions as a suspend function on a scope. Each public
 * constructor fixes the mode and stores its typed arguments as Any?, and invoke casts them back by
 * mode. Because the primary constructor is private, mode can only be 0, 1 or 2. delayMillis is
 * wrapped as the target value in every mode.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

// Mode 0 passes the packed value to the receiver's handler, modes 1 and 2 animate towards it.
class EventForwarder private constructor(
    private val mode: Int,
    private val source: Any?,
    private val delayMillis: Long,
    private val receiver: Any?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Mode 0 stores no source, and invoke reads only the receiver's handler.
     */
    constructor(receiver: NodeConfig, delayMillis: Long) : this(0, null, delayMillis, receiver)

    constructor(
        source: Animatable<r63, *>,
        delayMillis: Long,
        receiver: OffsetTarget,
    ) : this(1, source, delayMillis, receiver)

    constructor(
        source: AnimatedHolder,
        delayMillis: Long,
        receiver: AnimationSettings,
    ) : this(2, source, delayMillis, receiver)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> (receiver as NodeConfig).handler(scope, r63(delayMillis))
            // The animation runs for 240 ms, and target.update is called with the current value on
            // each animation frame.
            1 -> {
                val target = receiver as OffsetTarget
                (source as Animatable<r63, AnimationVector>).animateTo(
                    r63(delayMillis),
                    tween(durationMillis = 240, easing = zy0.a),
                    block = { target.update(value) },
                )
            }
            else -> {
                // Any mode other than 0 or 1 reaches this branch. The animation spec comes from
                // the settings object, and the end reason is read but not used.
                val holder = source as AnimatedHolder
                val settings = receiver as AnimationSettings
                holder.animatable.animateTo(uu1(delayMillis), settings.spec).endReason
            }
        }
    }
}
