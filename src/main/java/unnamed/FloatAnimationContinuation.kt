/*
 * Captures start, end, easing and speed, and on invoke runs spec.animate with them inside a
 * coroutineScope.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

class FloatAnimationContinuation(
    private val start: Any?,
    private val end: Any?,
    private val spec: f44,
    private val easing: p05,
    private val speed: Float
) {

    suspend operator fun invoke() {
        coroutineScope {
            spec.animate(start, end, easing, speed)
        }
    }
}
