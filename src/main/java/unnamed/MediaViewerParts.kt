package unnamed

import android.net.Uri
import android.widget.VideoView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.toSize
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The media viewer's own blocks that MediaUtils builds: the page's effects, gestures and load
// callbacks, the pager's page content and close actions, and the restart blocks of its
// composables. A page reports to the pager through three blocks: block(backdrop factor),
// block2(overlay alpha) and block3(whether paging is allowed).

/** Zoomed-in pages keep the pager still. */
private fun ViewerState.zoomed() = scale.floatValue > 1.01f

private fun ViewerState.reset() {
    scale.floatValue = 1f
    setOffset(Offset.Zero)
    setDismissOffset(0f)
}

/** Closes the viewer: no second close, the backdrop fades out, then onClose. */
private fun close(scope: CoroutineScope, closing: MutableState<Any?>, backdrop: Animatable<Float, AnimationVector1D>, onClose: Function0<*>) {
    if (closing.value == true) return
    closing.value = true
    scope.launch {
        backdrop.animateTo(0f)
        onClose.invoke()
    }
}

@Suppress("UNCHECKED_CAST")
private fun Any?.report(value: Any?) = (this as Function1<Any?, Any?>).invoke(value)

/** Page effects. The viewer's close fade (kind 6) and a page leaving the screen (reset). */
class ViewerEffectTask private constructor(
    private val kind: Int,
    private val active: Boolean,
    private val state: ViewerState?,
    private val playing: MutableState<Any?>?,
    private val backdrop: Animatable<Float, AnimationVector1D>?,
    private val content: Function0<*>?,
) : suspend (CoroutineScope) -> Unit {
    constructor(backdrop: Animatable<Float, AnimationVector1D>, content: Function0<*>, completion: Any?, kind: Byte) :
        this(kind.toInt(), false, null, null, backdrop, content)

    constructor(active: Boolean, state: ViewerState, playing: MutableState<Any?>, completion: Any?) :
        this(0, active, state, playing, null, null)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 6) {
            backdrop!!.animateTo(0f)
            content!!.invoke()
        } else if (!active) {
            // A page swiped away comes back unzoomed and stopped.
            state!!.reset()
            playing!!.value = false
        }
    }
}

/** While the page is shown, paging is allowed unless it is zoomed in. */
class PageStateTask(
    private val active: Boolean,
    private val block3: Function1<*, *>,
    private val state: ViewerState,
    private val playing: MutableState<Any?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (active) block3.report(!state.zoomed())
    }
}

/** While the page is shown, it hands the pager its backdrop factor (kind 0) or overlay alpha (kind 1). */
class ViewerTask(
    private val active: Boolean,
    private val block: Function1<*, *>,
    private val state: ViewerState,
    completion: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!active) return
        if (kind.toInt() == 0) block.report(Color(state.color().toULong()).alpha) else block.report(state.alpha())
    }
}

/** A playing video hides the overlay after a while; each tap restarts the wait. */
class PrefsCheckCoroutine(
    private val active: Boolean,
    private val state: ViewerState,
    private val loading: MutableState<Any?>,
    private val videoFile: MutableState<Any?>,
    private val playing: MutableState<Any?>,
    private val extracting: MutableState<Any?>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (active && playing.value == true && state.overlayAnim.get() > 0f) {
            delay(3000)
            state.overlayAnim.floatValue = 0f
        }
    }
}

/** The page's backdrop (kind 5) and its zoom, pan and swipe-down offset (kind 6). */
class OverlayLambda(private val state: ViewerState, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        if (kind.toInt() == 5) {
            (scope as DrawScope).drawRect(Color(state.color().toULong()))
        } else {
            val layer = scope as GraphicsLayerScope
            val offset = state.offset()
            layer.scaleX = state.scale.floatValue
            layer.scaleY = state.scale.floatValue
            layer.translationX = offset.x
            layer.translationY = offset.y + state.dismissOffset.floatValue
        }
    }
}

/** A tap shows or hides the overlay; a double tap on a still image zooms in or back out. */
class PointerInputLambda(
    private val playing: MutableState<Any?>,
    private val scope: CoroutineScope,
    private val tapCounter: IntHolder,
    private val state: ViewerState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = {
                tapCounter.intValue++
                state.overlayAnim.floatValue = if (state.overlayAnim.get() > 0f) 0f else 1f
            },
            onDoubleTap = { tap ->
                if (playing.value == true) return@detectTapGestures
                if (state.zoomed()) {
                    state.reset()
                } else {
                    state.scale.floatValue = 2.5f
                    state.setOffset(state.clampOffset(2.5f, (state.center() - tap) * 1.5f))
                }
            },
        )
    }
}

class IncrementAction(private val tapCounter: IntHolder) : () -> Any? {
    override fun invoke(): Any {
        tapCounter.intValue++
        return Unit
    }
}

/** A pinch started: the pager holds still. */
class BlockAction(private val block3: Function1<*, *>, private val kind: Byte) : () -> Any? {
    override fun invoke() = block3.report(false)
}

/** A pinch settled: paging comes back unless the page stays zoomed in. */
class ResetAction(private val block3: Function1<*, *>, private val state: ViewerState, private val kind: Byte) : () -> Any? {
    override fun invoke() = block3.report(!state.zoomed())
}

/** Pinch zoom, pan and swipe-down dismiss on a page that plays no video. */
class GestureHandler(
    private val enabled: Boolean,
    private val onGestureStart: () -> Any?,
    private val onTransformStart: () -> Any?,
    private val state: ViewerState,
    private val scope: CoroutineScope,
    private val onTransformEnd: () -> Any?,
    private val onDismiss: () -> Any?,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        if (!enabled) return
        state.setSize(size)
        val slop = viewConfiguration.touchSlop
        val tracker = GestureTracker({ onGestureStart() }, { onTransformStart() }, state, slop, slop, scope, { onTransformEnd() }, { onDismiss() })
        awaitEachGesture { with(tracker) { track() } }
    }
}

/** The image load began (kind 0) or failed (kind 1). */
class StateLambda(
    private val loading: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val sourceFile: MutableState<Any?>,
    private val videoFile: MutableState<Any?>,
    private val playing: MutableState<Any?>,
    private val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        loading.value = kind.toInt() == 0
        error.value = kind.toInt() == 1
        if (kind.toInt() == 1) {
            sourceFile.value = null
            videoFile.value = null
            playing.value = false
        }
    }
}

/** The image showed: a local file becomes the source a motion video is looked for in. */
class LoadLambda(
    private val mediaSource: MediaSource,
    private val file: File?,
    private val loading: MutableState<Any?>,
    private val error: MutableState<Any?>,
    private val sourceFile: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        loading.value = false
        error.value = false
        sourceFile.value = file
    }
}

/** The play label: the page's motion video starts. */
class FileLambda(
    private val scope: CoroutineScope,
    private val videoFile: MutableState<Any?>,
    private val tapCounter: IntHolder,
    private val extracting: MutableState<Any?>,
    private val state: ViewerState,
    private val playing: MutableState<Any?>,
) : () -> Any? {
    override fun invoke(): Any {
        if (videoFile.value != null) {
            state.reset()
            playing.value = true
            tapCounter.intValue++
        }
        return Unit
    }
}

/** The video view shows the file it was made for (kind 17); the pager fades with the backdrop (kind 18). */
class ValueLambda(private val target: Any?, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        if (kind.toInt() == 17) {
            val file = target as File
            val view = receiver as VideoView
            if (view.tag != file.absolutePath) {
                view.tag = file.absolutePath
                view.setVideoURI(Uri.fromFile(file))
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            (receiver as GraphicsLayerScope).alpha = (target as Animatable<Float, AnimationVector1D>).value
        }
    }
}

/** The video view held in the state stops when the page leaves or shows another file. */
class SetLambda(private val viewState: MutableState<Any?>, private val kind: Byte) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope) = scope.onDispose {
        (viewState.value as? VideoView)?.stopPlayback()
        viewState.value = null
    }
}

class AnimatedAlpha(private val alpha: State<Float>, private val kind: Byte) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        (layer as GraphicsLayerScope).alpha = alpha.value
    }
}

/** The caption (kind 0) and close button (kind 1) fade with the backdrop and the page's overlay. */
class AnimatedLambda(
    private val backdrop: Animatable<Float, AnimationVector1D>,
    private val alpha: State<Float>,
    private val kind: Byte,
) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        (layer as GraphicsLayerScope).alpha = backdrop.value * alpha.value
    }
}

class ListLambda(private val items: List<*>, private val kind: Byte) : () -> Any? {
    override fun invoke() = items.size
}

/** Back closes the viewer. */
class VisibilityBlock(
    private val scope: CoroutineScope,
    private val closing: MutableState<Any?>,
    private val backdrop: Animatable<Float, AnimationVector1D>,
    private val onClose: () -> Any?,
) : () -> Any? {
    override fun invoke(): Any {
        close(scope, closing, backdrop, onClose)
        return Unit
    }
}

/** The close button closes the viewer. */
class ViewerBlock3(
    private val scope: CoroutineScope,
    private val closing: MutableState<Any?>,
    private val backdrop: Animatable<Float, AnimationVector1D>,
    private val onClose: () -> Any?,
    private val kind: Byte,
) : () -> Any? {
    override fun invoke(): Any {
        close(scope, closing, backdrop, onClose)
        return Unit
    }
}

/** The backdrop fades in as the viewer opens. */
class ViewerEffect(private val kind: Byte, completion: Any?, private val backdrop: Animatable<Float, AnimationVector1D>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        backdrop.animateTo(1f)
    }
}

/** One pager page: the viewer page for its route, telling the pager how to draw around it. */
class ViewerBlock2(
    private val pageRoutes: List<*>,
    private val mediaSource: MediaSource,
    private val pagerState: DialogState,
    private val scope: CoroutineScope,
    private val backdrop: Animatable<Float, AnimationVector1D>,
    private val onClose: () -> Any?,
    private val closing: MutableState<Any?>,
    private val scale: AnimatedFloat,
    private val alpha: AnimatedFloat,
    private val visible: MutableState<Any?>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(pager: PagerScope, page: Int, composer: Composer, changed: Int) {
        MediaUtils.mediaViewerPage(
            pageRoutes[page] as String, mediaSource, page == pagerState.currentPage,
            ViewerBlock3(scope, closing, backdrop, onClose, 1),
            { factor: Float -> scale.floatValue = factor },
            { value: Float -> alpha.floatValue = value },
            { allowed: Boolean -> visible.value = allowed },
            composer, 0,
        )
    }
}

// Restart blocks: a composable that recomposes alone runs again with its own arguments.

class RecomposeBlock(private val file: File, private val modifier: Modifier, private val content: () -> Any?, private val changed: Int, private val kind: Byte) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MediaUtils.loadImage(file, modifier, content, composer, changed or 1)
}

class ViewerBlock(
    private val url: String, private val mediaSource: MediaSource, private val active: Boolean, private val closable: () -> Any?,
    private val block: Function1<*, *>, private val block2: Function1<*, *>, private val block3: Function1<*, *>, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        MediaUtils.mediaViewerPage(url, mediaSource, active, closable, block, block2, block3, composer, changed or 1)
}

class PagerBlock(
    private val pageRoutes: List<*>, private val initialPage: Int, private val caption: String,
    private val stackNavigator: StackNavigator, private val onClose: () -> Any?, private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        MediaUtils.mediaViewerPager(pageRoutes, initialPage, caption, stackNavigator, onClose, composer, changed or 1)
}

class PlaceholderUpdate(private val kind: Byte, private val changed: Int, private val onClick: () -> Any?, private val modifier: Modifier) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) = MediaUtils.playPlaceholder(onClick, modifier, composer, changed or 1)
}
