package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign
import kotlinx.coroutines.CoroutineScope

/** Zoom, pan and swipe-down offset of one viewer page, in the page's pixels. */
class ViewerState {
    val scale = mutableFloatStateOf(1f)
    val dismissOffset = mutableFloatStateOf(0f)
    private val offsetState = mutableStateOf(Offset.Zero)
    private val sizeState = mutableStateOf(IntSize.Zero)

    fun offset() = offsetState.value

    fun setOffset(value: Offset) {
        offsetState.value = value
    }

    fun setDismissOffset(value: Float) {
        dismissOffset.floatValue = value
    }

    fun size() = sizeState.value

    /** Set by the page as it is measured. */
    fun setSize(value: IntSize) {
        sizeState.value = value
    }

    fun center() = Offset(size().width / 2f, size().height / 2f)

    /** [offset] limited so that the page scaled by [scale] still covers its bounds. */
    fun clampOffset(scale: Float, offset: Offset): Offset {
        val maxX = size().width * (scale - 1f) / 2f
        val maxY = size().height * (scale - 1f) / 2f
        return Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
    }
}

internal enum class GestureMode { Undecided, Transform, ZoomedPan, Pager, Dismiss }

/** After a pinch or zoomed pan: back to scale 1 when near it, else the offset kept in bounds. */
internal class SettleTask(
    private val state: ViewerState,
    private val onEnd: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val from = state.offset()
        if (state.scale.floatValue <= 1.01f) {
            val startScale = state.scale.floatValue
            animate(0f, 1f) { t, _ ->
                state.scale.floatValue = startScale + (1f - startScale) * t
                state.setOffset(from * (1f - t))
            }
        } else {
            val to = state.clampOffset(state.scale.floatValue, from)
            animate(0f, 1f) { t, _ -> state.setOffset(from + (to - from) * t) }
        }
        onEnd()
    }
}

/** A swipe-down that fell short: the page slides back. */
internal class ResetTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val state: ViewerState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animate(state.dismissOffset.floatValue, 0f) { value, _ -> state.setDismissOffset(value) }
    }
}

/** A swipe-down past the threshold or flung: the page slides out the way it went, then closes. */
internal class DismissTask(
    private val state: ViewerState,
    private val velocity: Ref.FloatRef,
    private val onDismiss: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val start = state.dismissOffset.floatValue
        val direction = if (start != 0f) sign(start) else sign(velocity.element)
        val target = direction * max(state.size().height.toFloat(), abs(start))
        animate(start, target, velocity.element) { value, _ -> state.setDismissOffset(value) }
        onDismiss()
    }
}
