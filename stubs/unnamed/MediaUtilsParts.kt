// Stand-ins for the Compose pieces MediaUtils calls under other names or shapes: state holders,
// modifiers, icons, text, pager and the Layout node updaters. Each hands on to the real one;
// colors come as the packed Long that Compose's Color wraps.
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.CancellationException
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

internal fun color(packed: Long) = Color(packed.toULong())

object Backoff {
    @JvmStatic
    fun mutableStateOf(value: Any?): MutableState<Any?> = androidx.compose.runtime.mutableStateOf(value)

    @JvmField
    var playArrowIcon: ImageVector? = null

    /** A value as a lambda returns it. */
    @JvmStatic
    fun wrap(value: Any?): Any? = value

    /** Kotlin's coerceIn. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** Kotlin's `until`. */
    @JvmStatic
    fun until(from: Int, to: Int) = IntSpan(from, to - 1)
}

/** A float state read with get(), as the viewer keeps its animated values. */
class AnimatedFloat(initial: Float) : MutableFloatState by mutableFloatStateOf(initial) {
    fun get() = floatValue
}

class IntHolder(initial: Int) : MutableIntState by mutableIntStateOf(initial) {
    fun get() = intValue
}

/** A boxed color, used as an effect key. */
data class ColorValue(val packed: Long)

class UiColor(@JvmField val value: Long) {
    companion object {
        @JvmField val Black = Color.Black.value.toLong()
        @JvmField val White = Color.White.value.toLong()
        @JvmField val Transparent = Color.Transparent.value.toLong()

        @JvmStatic
        fun withAlpha(alpha: Float, packed: Long) = color(packed).copy(alpha = alpha).value.toLong()
    }
}

object Shapes {
    @JvmField val Rectangle: Shape = RectangleShape
}

object RoundedShapes {
    @JvmField val Small = ShapeDefaults.Small as RoundedCornerShape
}

object Sizes {
    @JvmField val FillMaxSize: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)

    /** Bit 1 of mask leaves min unset. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float, mask: Int) =
        if (mask and 1 != 0) modifier.heightIn(max = max.dp) else modifier.heightIn(min.dp, max.dp)
}

object Paddings {
    @JvmField val systemBarInsets: Modifier = Modifier.systemBarsPadding()
    @JvmField val bottomInsets: Modifier = Modifier.navigationBarsPadding()

    @JvmStatic
    fun windowInsetsPadding(modifier: Modifier, insets: Modifier) = modifier.then(insets)

    @JvmStatic
    fun paddingAll(modifier: Modifier, all: Float) = modifier.padding(all.dp)

    @JvmStatic
    fun paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float) =
        modifier.padding(horizontal.dp, vertical.dp)
}

object ModifierExt {
    @JvmStatic
    fun background(modifier: Modifier, packed: Long, shape: Shape) = modifier.background(color(packed), shape)

    @JvmStatic
    fun graphicsLayer(modifier: Modifier, block: GraphicsLayerScope.() -> Unit) = modifier.graphicsLayer(block)

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int) =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    @JvmStatic
    fun listOf(items: Array<Any?>) = items.toList()

    /** Bit 2 of mask leaves the delay at 0. */
    @JvmStatic
    fun tween(durationMillis: Int, mask: Int, easing: Easing) = tween<Float>(durationMillis, easing = easing)
}

object DrawModifiers {
    @JvmStatic
    fun drawBehind(modifier: Modifier, block: DrawScope.() -> Unit) = modifier.drawBehind(block)
}

object Lists {
    @JvmStatic
    fun toImmutable(items: List<*>) = items.toList()
}

object IconDefaults {
    /** PathFillType.NonZero. */
    @JvmField val defaultFillType = 0
}

object CompositeKeys {
    @JvmStatic
    fun updateCompositeKeyHash(hash: Int, composer: Composer, block: Function2<*, *, *>, unused: Composer) =
        Modifiers.set(block, composer, hash)
}

/** Arrangement.spacedBy as the decompiled code builds it; the alignment lambda is not needed. */
class BoxOptions(space: Float, rtlMirror: Boolean, alignment: Any?) :
    Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

class SolidFill(packed: Long) {
    val brush = SolidColor(color(packed))
}

/** A path builder whose nodes are read as a field. */
class PathSteps(kind: Byte) {
    private val builder = PathBuilder()
    @JvmField val nodes: List<PathNode> = builder.nodes

    fun moveTo(x: Float, y: Float) { builder.moveTo(x, y) }
    fun lineTo(x: Float, y: Float) { builder.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun verticalLineToRelative(dy: Float) { builder.verticalLineToRelative(dy) }
    fun horizontalLineToRelative(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    }
    fun close() { builder.close() }
}

class VectorIconBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float, tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int) {
    /**
     * Only the name, size and viewport reach the builder; tint, blend mode and autoMirror are
     * ignored, whereas Compose's ImageVector.Builder keeps all three.
     */
    private val builder = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)

    fun build() = builder.build()

    companion object {
        @JvmStatic
        fun addPath(icon: VectorIconBuilder, nodes: List<PathNode>, fill: SolidFill, fillType: Int, mask: Int) {
            // The fillType argument is ignored, so every path gets the builder's default non-zero
            // fill, unlike ImageVector.Builder.addPath, which applies the fill type it is given.
            icon.builder.addPath(nodes, fill = fill.brush)
        }
    }
}

/** A linear gradient between two packed offsets. */
class GradientSpec(colors: List<*>, start: Long, end: Long) {
    val brush = Brush.linearGradient(colors.map { color((it as UiColor).value) }, unpack(start), unpack(end))

    private fun unpack(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}

class GradientBrush(packed: Long, gradient: GradientSpec, shape: Shape, mask: Int) :
    Modifier by Modifier.background(gradient.brush, shape)

class PointerInputConfig

object PointerInputs {
    @JvmField val Default = PointerInputConfig()
}

class PointerInputModifierImpl(key1: Any?, key2: Any?, handler: PointerInputEventHandler, mask: Int) :
    Modifier by Modifier.pointerInput(key1, key2, { with(handler) { invoke() } })

class ResultHolder private constructor() {
    /** What a semantics walk or a layout lookup hands back (TaskRunner cases 2 and 26). */
    @JvmField var result: Any? = null

    companion object {
        @JvmField val Empty: Any? = null
    }
}

class SaverContext

object SaverScopes {
    @JvmField val Default = SaverContext()
}

/** The pager's state, its page count read from a state the pager writes on each composition. */
class DialogState(initialPage: Int, pageCount: Function0<*>) : PagerState(initialPage) {
    @JvmField val contentState = mutableStateOf<Function0<*>>(pageCount)

    override val pageCount get() = contentState.value.invoke() as Int

    fun currentPage() = currentPage

    companion object {
        /**
         * Unlike Compose's default pager saver, which also keeps the page offset fraction and page
         * count, this saves only the current page and restores with a page count of 0 until
         * contentState is set again.
         */
        @JvmField
        val Saver: Saver<DialogState, *> = listSaver(
            save = { listOf(it.currentPage) },
            restore = { DialogState(it[0], { 0 }) },
        )
    }
}

class DialogInit(private val initialPage: Int, private val pageCount: Function0<*>) : () -> Any? {
    override fun invoke(): Any = DialogState(initialPage, pageCount)
}

object ComposeCommon {
    @JvmField
    var brokenImageIcon: ImageVector? = null

    @JvmStatic
    fun animatable(initial: Float) = Animatable(initial)

    /**
     * enabled and label are ignored, so the element always reacts to clicks, unlike Compose's
     * clickable, which does nothing when enabled is false.
     */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: Function0<*>, mask: Int) =
        modifier.clickable { onClick.invoke() }

    /**
     * The image loader's composable: the model's image once loaded, reporting loading, success
     * and failure to the callbacks.
     */
    @Composable
    @JvmStatic
    fun asyncImage(
        model: Any?, loader: MediaSource, modifier: Modifier, onLoading: (Any?) -> Unit, onSuccess: (Any?) -> Unit,
        onError: (Any?) -> Unit, contentScale: Any? = null,
    ) {
        var image by remember(model) { mutableStateOf<ImageBitmap?>(null) }
        LaunchedEffect(model) {
            onLoading(null)
            try {
                image = loader.load(model).also(onSuccess)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }
        // contentScale is ignored here and the image is always drawn with ContentScale.Fit,
        // whereas the library's composable applies the scale it is given.
        image?.let { Image(it, null, modifier, contentScale = ContentScale.Fit) } ?: Box(modifier)
    }

    @JvmField
    val closeButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White) }
}

@Composable
fun pagerOf(state: PagerState, modifier: Modifier, userScrollEnabled: Boolean, pageContent: @Composable PagerScope.(Int) -> Unit) =
    HorizontalPager(state, modifier, userScrollEnabled = userScrollEnabled, pageContent = pageContent)

object IconComposable {
    @Composable
    @JvmStatic
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = null, tint: Long) =
        Icon(imageVector, contentDescription, modifier ?: Modifier, color(tint))
}

object ProgressIndicators {
    /**
     * Only the modifier and colour are used; stroke width, track colour, stroke cap and gap size
     * are ignored, unlike material3's CircularProgressIndicator, which draws with them.
     */
    @Composable
    @JvmStatic
    fun circular(modifier: Modifier? = null, packed: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float = 0f) =
        CircularProgressIndicator(modifier ?: Modifier, color(packed))
}

@Composable
fun textOf(text: String, modifier: Modifier?, packed: Long, fontWeight: FontWeight?, style: TextStyle?) =
    Text(text, modifier ?: Modifier, color(packed), fontWeight = fontWeight, style = style ?: LocalTextStyle.current)
