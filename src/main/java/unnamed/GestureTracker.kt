/*
 * Interprets one touch gesture on a zoomable viewer, from the first press until every pointer
 * lifts, as a pinch, a pan of zoomed content, a horizontal drag left to the pager or a vertical
 * drag toward dismissal. Each Main-pass event updates scale, offset or dismiss offset on the
 * shared ViewerState and consumes the changes it handles. The gesture mode starts Undecided and is
 * set once a threshold is crossed or a second pointer goes down. After release, the final mode
 * picks the coroutine to launch in scope: SettleTask, ResetTask, DismissTask or none.
 */
package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class GestureTracker(
    private val onGestureStart: () -> Unit,
    private val onTransformStart: () -> Unit,
    private val state: ViewerState,
    private val zoomThreshold: Float,
    private val dismissThreshold: Float,
    private val scope: CoroutineScope,
    private val onTransformEnd: () -> Unit,
    private val onDismiss: () -> Unit,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun AwaitPointerEventScope.track() {
        // requireUnconsumed is false, so tracking starts even if another handler already consumed
        // the down event.
        val firstDown = awaitFirstDown(requireUnconsumed = false)
        // Pinch pan is measured from this centroid, so the first pinch frame compares against the
        // first touch point.
        var previousCentroid = firstDown.position
        // Shared with the dismiss animation
        val velocityState = Ref.FloatRef()
        var gestureState = GestureMode.Undecided
        var accumulatedDelta = Offset.Zero
        // Time of the previous dismiss-drag event, with 0 meaning none yet; it is the time base
        // for velocity.
        var lastTapTime = 0L
        // A previousSpan of 0 means no pinch baseline exists; single-pointer frames reset it so a
        // later pinch starts fresh.
        var previousSpan = 0f
        while (true) {
            val changes = awaitPointerEvent(PointerEventPass.Main).changes
            val pressed = changes.filter { it.pressed }
            // The gesture ends when no pointer is still pressed.
            if (pressed.isEmpty()) break
            if (pressed.size >= 2) {
                // Pinch: centroid and average distance of the pressed pointers
                val centroid = if (pressed.isEmpty()) {
                    Offset.Zero
                } else {
                    var sumX = 0f
                    var sumY = 0f
                    for (change in pressed) {
                        sumX += change.position.x
                        sumY += change.position.y
                    }
                    Offset(sumX / pressed.size, sumY / pressed.size)
                }
                val span = if (pressed.isEmpty()) {
                    0f
                } else {
                    var total = 0f
                    for (change in pressed) {
                        total += (change.position - centroid).getDistance()
                    }
                    total / pressed.size
                }
                // Entering Transform from any other mode fires both start callbacks once and drops
                // the accumulated single-pointer drag.
                if (gestureState != GestureMode.Transform) {
                    onGestureStart()
                    onTransformStart()
                    gestureState = GestureMode.Transform
                    accumulatedDelta = Offset.Zero
                }
                // The first pinch frame only records the baseline, so the zoom is never a ratio
                // against a span of 0.
                if (previousSpan == 0f) {
                    changes.forEach { it.consume() }
                } else {
                    val zoom = if (previousSpan > 0f) span / previousSpan else 1f
                    val pan = centroid - previousCentroid
                    val oldScale = state.scale.floatValue
                    // Example: scale 2 with the span growing from 100 to 150 gives zoom 1.5 and a
                    // new scale of 3; the result is held between 1 and 5.
                    val newScale = (zoom * oldScale).coerceIn(1f, 5f)
                    val ratio = if (oldScale > 0f) newScale / oldScale else 1f
                    val center = state.center()
                    state.scale.floatValue = newScale
                    // Keep the point under the centroid in place while scaling
                    val newOffset = if (newScale <= 1.01f) {
                        // At or near 1x there is nothing to pan, so the offset snaps back to zero.
                        Offset.Zero
                    } else {
                        state.clampOffset(newScale, state.offset() * ratio + pan + (centroid - center) * (1f - ratio))
                    }
                    state.setOffset(newOffset)
                    // A pinch clears any partial dismiss drag.
                    state.setDismissOffset(0f)
                    changes.forEach { it.consume() }
                }
                previousCentroid = centroid
                previousSpan = span
            } else {
                val change = pressed.first()
                // positionChange is this pointer's movement since the previous event.
                val delta = change.positionChange()
                accumulatedDelta += delta
                if (state.scale.floatValue > 1.01f) {
                    // A pan of zoomed content begins only after the total drag exceeds
                    // zoomThreshold, so small jitter moves nothing.
                    if (gestureState == GestureMode.Undecided && accumulatedDelta.getDistance() > zoomThreshold) {
                        onGestureStart()
                        gestureState = GestureMode.ZoomedPan
                    }
                    if (gestureState == GestureMode.ZoomedPan) {
                        if (state.scale.floatValue <= 1.01f) {
                            state.setOffset(Offset.Zero)
                        } else {
                            state.setOffset(state.clampOffset(state.scale.floatValue, state.offset() + delta))
                        }
                        change.consume()
                    }
                    previousSpan = 0f
                } else {
                    if (gestureState == GestureMode.Undecided) {
                        val absX = abs(accumulatedDelta.x)
                        val absY = abs(accumulatedDelta.y)
                        // Mostly horizontal drags are left to the pager
                        if (absX > dismissThreshold && absX > 1.1f * absY) {
                            gestureState = GestureMode.Pager
                            // Leaving the loop without consuming lets the pager take the drag; the
                            // final when does nothing for Pager.
                            break
                        }
                        // Vertical needs 1.15 times the horizontal: with dismissThreshold 20, dy
                        // 30 and dx 20, 30 exceeds 23 and Dismiss starts.
                        if (absY > dismissThreshold && absY > absX * 1.15f) {
                            velocityState.element = 0f
                            onGestureStart()
                            gestureState = GestureMode.Dismiss
                            // With lastTapTime at 0, the first dismiss frame only sets the time
                            // base and computes no velocity.
                            lastTapTime = 0L
                        }
                    }
                    if (gestureState == GestureMode.Dismiss) {
                        val now = System.currentTimeMillis()
                        if (lastTapTime > 0L) {
                            var elapsed = now - lastTapTime
                            // Events in the same millisecond are clamped to 1 ms so the division
                            // stays finite.
                            if (elapsed < 1L) {
                                elapsed = 1L
                            }
                            // Pixels per millisecond scaled to per second: 12 px over 8 ms gives
                            // 1500 px/s.
                            var velocity = delta.y / elapsed * 1000f
                            val previous = velocityState.element
                            // Smooth the vertical velocity in pixels per second
                            if (previous != 0f) {
                                // Example: new 1500 and previous 1000 give 825 + 450 = 1275 px/s.
                                velocity = velocity * 0.55f + previous * 0.45f
                            }
                            velocityState.element = velocity
                        }
                        // The vertical drag accumulates into the dismiss offset while the pan
                        // offset stays at zero.
                        state.setDismissOffset(state.dismissOffset.floatValue + delta.y)
                        state.setOffset(Offset.Zero)
                        change.consume()
                        previousSpan = 0f
                        lastTapTime = now
                    } else {
                        previousSpan = 0f
                    }
                }
            }
        }
        when (gestureState) {
            GestureMode.Undecided, GestureMode.Pager -> Unit
            // Both the pinch and zoomed-pan modes settle through SettleTask, which is handed
            // onTransformEnd.
            GestureMode.Transform, GestureMode.ZoomedPan ->
                scope.launch(block = SettleTask(state, onTransformEnd, null, 7) as suspend CoroutineScope.() -> Unit)
            GestureMode.Dismiss -> {
                val velocity = velocityState.element
                // Without a fling in the drag direction the drag distance decides
                if (abs(velocity) < 1400f ||
                    !(state.dismissOffset.floatValue > 0f && velocity > 0f) &&
                    !(state.dismissOffset.floatValue < 0f && velocity < 0f)
                ) {
                    // A height of 0 or less counts as unknown, and the fixed 180 px threshold
                    // applies.
                    val height = state.size().height.takeIf { it > 0 }
                    val pastThreshold = if (height != null) {
                        // Example: height 600 gives min(132, 180) = 132 px of drag needed to
                        // dismiss.
                        abs(state.dismissOffset.floatValue) > min(height * 0.22f, 180f)
                    } else {
                        abs(state.dismissOffset.floatValue) > 180f
                    }
                    if (!pastThreshold) {
                        // Returning here keeps a short, slow drag from also launching DismissTask.
                        scope.launch(block = ResetTask(11, null, state) as suspend CoroutineScope.() -> Unit)
                        return
                    }
                }
                // Reached by a fling of at least 1400 px/s in the direction of the offset, or by a
                // drag past the threshold.
                scope.launch(block = DismissTask(state, velocityState, onDismiss, null, 28) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
