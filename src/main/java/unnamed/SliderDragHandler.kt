/*
 * Implements f81.a by returning dragState.c's result unchanged. When sliderState.l() is nonzero
 * but below 0.001 in magnitude, it first stops any running scroll and then calls t(0f, k(), false)
 * to settle with zero offset.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlin.math.abs

class SliderDragHandler(
    val dragState: ff4,
    val sliderState: yo0,
) : f81 {
    override suspend fun a(o: o24, f: Float): Float =
        dragState.c(o, f) { }.also {
            // Settle on the current page when only a negligible offset is left.
            if (sliderState.l() != 0f && abs(sliderState.l()) < 1.0E-3) {
                val target = sliderState.k()
                if (sliderState.k.b()) {
                    sliderState.m.value.s.launch {
                        sliderState.stopScroll()
                    }
                }

                sliderState.t(0f, target, false)
            }
        }
}
