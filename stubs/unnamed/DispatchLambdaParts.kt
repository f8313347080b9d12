// Stand-ins for the library internals merged into DispatchLambda: Compose UI's view interop, layout,
// drawing, text-field highlight, focus, drag-and-drop and snapshot bookkeeping, foundation's scroll
// and fling, material3's badge, drawer and text context menu, a timer, a channel's cancellation and
// the protobuf-lite builder the Glance action is written into. Names DispatchingFunction shares
// (kk3, lk3, mu1, mx0, ho, t80, tf5, f34, h34, aw0, r63, c52, dk, c03, py2, r74, tc4, uu, nw1) are
// declared here with the members both classes call. Only the members the cases call; static
// bridges hand on to the real library or to the member they default.
@file:Suppress("ClassName", "FunctionName", "PropertyName")

package unnamed

import android.content.Context
import android.app.RemoteAction
import android.graphics.drawable.Drawable
import android.view.View
import android.view.textclassifier.TextClassification
import android.widget.FrameLayout
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.google.protobuf.ByteString
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Packs two ints the way Compose's IntOffset does: x in the high 32 bits, y in the low. */
private fun packInts(x: Int, y: Int) = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)

/** Compose's ComposableLambdaImpl, built through the runtime's own factory. */
class ec0(key: Int, tracked: Boolean, block: Any) :
    ComposableLambda by composableLambdaInstance(key, tracked, block)

/** A lifecycle observer that hands each event to the effect's callback. */
class k2(private val onEvent: Function1<Any?, Any?>, private val kind: Byte) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onEvent(event)
    }
}

/** The lifecycle observer of a lifecycle-state effect; it hands each event to onChange. */
class k82(@JvmField val lifecycleState: w82, @JvmField val holder: kotlin.jvm.internal.Ref.ObjectRef<*>, private val onChange: Function1<Any?, Any?>) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        onChange(event)
    }
}

interface w82

/** What a DisposableEffect hands back: the objects its onDispose releases. */
class l2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte)

// protobuf-lite: the builder (copy-on-write over the message it builds) and the two messages.
open class yh1(@JvmField var j: Any) {
    /** copyOnWrite: these messages are plain holders, so the builder writes into its instance. */
    fun e() = Unit

    fun c(): Any = j
}

class x12(message: k22) : yh1(message)

class h22 {
    var actionClass = ""
    var appWidgetId = 0
    var parameters: ByteString = ByteString.EMPTY

    fun t(value: String) { actionClass = value }
    fun s(value: Int) { appWidgetId = value }
    fun r(value: ByteString) { parameters = value }

    companion object {
        @JvmStatic
        fun q() = yh1(h22())
    }
}

class k22 {
    var action: h22? = null

    fun D(value: h22) { action = value }
}

// View interop: the holder view, the layout node that owns it and the compose view at the root.
abstract class qh(context: Context, @JvmField val j: View) : FrameLayout(context) {
    @JvmField var G = false
}

abstract class m85(context: Context, view: View) : qh(context, view)

interface db3

abstract class h12 {
    @JvmField var w: db3? = null
}

/** The draw context: the canvas, its size and its transform; [H] is the held value DispatchingFunction reads. */
abstract class ho {
    @JvmField var j: Any? = null
    abstract fun K(): Long
    abstract fun setSize(size: Long)
    abstract fun z(): u30
    abstract fun H(): HeldValue
}

/** A draw scope: [K] its draw context, [D] dp to px, [L] draws a circle. */
interface mx0 {
    fun K(): ho
    fun D(dp: Float): Float
    fun drawCircle(color: Long, radius: Float, style: Any)

    companion object {
        @JvmStatic
        fun L(scope: mx0, color: Long, radius: Float, center: Long, style: Any, defaults: Int) =
            scope.drawCircle(color, radius, style)
    }
}

interface je {
    fun l(color: Long)
}

interface u30 {
    val nativeCanvas: android.graphics.Canvas
    fun h(path: Any?, paint: je)
    fun l()
    fun restore()
}

object db {
    @JvmStatic
    fun a(canvas: u30) = canvas.nativeCanvas
}

interface c8 {
    fun u(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int)
}

object aa3 {
    /** Puts the canvas back after a clipped draw, with the size it had before. */
    @JvmStatic
    fun v(context: ho, previousSize: Long) {
        context.z().restore()
        context.setSize(previousSize)
    }
}

// Layout.
abstract class lk3 {
    @JvmField var i = 0
    @JvmField var j = 0
}

interface m02 {
    fun s(other: m02, offset: Long): Long
}

/** A bound's side; [L] is the radio button's icon size in dp. */
enum class tf5 {
    a, b;

    companion object {
        @JvmField
        val L = 20f
    }
}

/** The placement scope: [i] marks motion-frame-of-reference placement, [e0] rounds dp to px. */
abstract class kk3 {
    @JvmField var i = false
    abstract fun b(): m02?
    abstract fun a(bound: tf5, default: Float): Float
    abstract fun e0(dp: Float): Int
    abstract fun h(placeable: lk3, x: Int, y: Int, zIndex: Float)
    abstract fun placeRelative(placeable: lk3, x: Int, y: Int)
    abstract fun placeWithLayer(placeable: lk3, x: Int, y: Int, relative: Boolean)

    companion object {
        @JvmStatic
        fun m(scope: kk3, placeable: lk3, x: Int, y: Int) = scope.placeRelative(placeable, x, y)

        @JvmStatic
        fun j(scope: kk3, placeable: lk3, offset: Long) = scope.h(placeable, (offset shr 32).toInt(), offset.toInt(), 0f)

        @JvmStatic
        fun n(scope: kk3, placeable: lk3, x: Int, y: Int) = scope.placeWithLayer(placeable, x, y, true)

        @JvmStatic
        fun p(scope: kk3, placeable: lk3, x: Int, y: Int, layerBlock: Any?, defaults: Int) =
            scope.placeWithLayer(placeable, x, y, false)
    }
}

class mu1(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun b(a: Long, b: Long) = packInts((a shr 32).toInt() + (b shr 32).toInt(), a.toInt() + b.toInt())
    }
}

object ud0 {
    /** An Offset rounded to an IntOffset. */
    @JvmStatic
    fun I(offset: Long) =
        packInts(Float.fromBits((offset shr 32).toInt()).roundToInt(), Float.fromBits(offset.toInt()).roundToInt())
}

interface qu1 {
    fun e(): Long
}

abstract class fi {
    @JvmField var x: Function1<Any?, Any?>? = null
    @JvmField var y: Owner? = null

    class Owner(@JvmField val i: Coordinates)

    interface Coordinates {
        fun d(scope: kk3): m02
    }
}

interface jr0 {
    fun e0(dp: Float): Int
    fun M0(px: Int): Float
}

interface cl2 : jr0

object kc {
    /** material3's badge size (BadgeTokens.Size, 6 dp), past which a badge counts as having content. */
    @JvmField
    val h = 6f
}

// Scrolling and fling.
abstract class qj {
    @JvmField var e: State<*>? = null
    abstract fun b(): Any
    abstract fun a()
}

abstract class mz4 {
    @JvmField var c: Position? = null
    abstract fun b(value: Float)

    interface Position {
        fun g(): Float
    }
}

interface o24 {
    fun b(delta: Float): Float
}

interface xn0

interface y45

/** The scrolling logic: [d] its orientation, [k] its latest scroll scope. */
abstract class h34(@JvmField val d: Orientation) {
    @JvmField var k: Any? = null
    abstract fun f(offset: Long): Long
    abstract fun i(delta: Float): Long
    abstract fun h(offset: Long): Float
    abstract fun d(scope: Any?, offset: Long, source: Int): Long
}

class mh0(@JvmField val x: h34, @JvmField val y: Boolean)

/** The nested scroll scope: scrolling by an offset hands it to the logic's scroll. */
class f34(@JvmField val a: h34) {
    fun a(source: Int, offset: Long): Long = a.d(a.k, offset, source)
}

interface xw0 {
    fun a(velocity: Float)
}

abstract class dx0 {
    @JvmField var V = false
}

/** A boxed velocity or scroll delta: [a] packed floats, [b] reversed. */
class aw0(@JvmField val a: Long, @JvmField val b: Boolean)

/** A boxed Offset; g scales a packed pair of floats, a replaces one of them. */
class r63(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun g(factor: Float, value: Long) = pack(x(value) * factor, y(value) * factor)

        /** A copy with y (mask 1) or x (mask 2) replaced. */
        @JvmStatic
        fun a(value: Long, replacement: Float, mask: Int) =
            if (mask == 1) pack(x(value), replacement) else pack(replacement, y(value))

        private fun x(value: Long) = Float.fromBits((value shr 32).toInt())

        private fun y(value: Long) = Float.fromBits(value.toInt())

        private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }
}

// Text field.
class dk(@JvmField val j: String)

class eu4(@JvmField val a: dk, @JvmField val b: Long)

class fv4(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun g(range: Long) = minOf((range shr 32).toInt(), range.toInt())

        @JvmStatic
        fun f(range: Long) = maxOf((range shr 32).toInt(), range.toInt())

        @JvmStatic
        fun d(range: Long) = (range shr 32).toInt() == range.toInt()
    }
}

/** A boxed Color, with its alpha and copy. */
class t80(@JvmField val a: Long) {
    companion object {
        @JvmField
        val b = androidx.compose.ui.graphics.Color.Black.value.toLong()

        @JvmStatic
        fun c(color: Long) = androidx.compose.ui.graphics.Color(color.toULong()).alpha

        @JvmStatic
        fun b(alpha: Float, color: Long) = androidx.compose.ui.graphics.Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}

abstract class vu4(@JvmField val a: Input) {
    abstract fun j(start: Int, end: Int): Any?
    abstract fun paint(canvas: u30)

    class Input(@JvmField val b: Style)

    interface Style {
        fun b(): Long
    }
}

class wu4(@JvmField val a: vu4)

abstract class z72 {
    @JvmField var A: State<*>? = null
    @JvmField var B: State<*>? = null
    @JvmField var y: je? = null
    @JvmField var z = 0L
    abstract fun d(): wu4?
}

interface u63 {
    fun v(offset: Int): Int
}

object rm3 {
    @JvmStatic
    fun B(canvas: u30, layout: vu4) = layout.paint(canvas)
}

// Tooltip, drawer and context-menu actions.
/** The merged click actions: show a tooltip (12) or run a context-menu row (19). */
@OptIn(ExperimentalMaterial3Api::class)
class h2(private val first: Any, private val second: Any, private val kind: Byte) : Function0<Boolean> {
    override fun invoke(): Boolean {
        if (kind.toInt() == 12) {
            (first as CoroutineScope).launch { (second as TooltipState).show() }
        } else {
            (first as zp4).onClick(second as fq4)
        }
        return true
    }
}

/** The drawer's dismiss action: closes it in the given scope. */
class lq(private val drawerState: DrawerState, private val scope: CoroutineScope) : Function0<Boolean> {
    override fun invoke(): Boolean {
        scope.launch { drawerState.close() }
        return true
    }
}

interface fq4

open class rp4

abstract class zp4(@JvmField val c: Int) : rp4() {
    abstract fun onClick(scope: fq4)
}

class gq4(@JvmField val b: TextClassification, @JvmField val c: Int, @JvmField val d: Drawable?) : rp4()

class eq4 : rp4()

class sp4(@JvmField val a: List<rp4>)

abstract class ei0 {
    @JvmField val a = ArrayList<Any?>()
    abstract fun item(key: Any, icon: Any?, onClick: Any)

    companion object {
        @JvmStatic
        fun b(scope: ei0, key: Any, icon: Any?, onClick: Any, defaults: Int) = scope.item(key, icon, onClick)
    }
}

// Context-menu row keys, icons and clicks: hold what the row was built from.
class x(@JvmField val row: Any, @JvmField val kind: Byte)
class qp0(@JvmField val row: Any, @JvmField val kind: Byte)
class wt3(@JvmField val value: Any, @JvmField val kind: Byte)
class yp4(@JvmField val drawable: Drawable, @JvmField val kind: Byte)
/** Also the settings' legacy-account row click (kind 0), which opens that account's screen. */
class x94(@JvmField val first: Any, @JvmField val second: Any, @JvmField val kind: Byte) : () -> Unit {
    override fun invoke() {
        if (kind.toInt() == 0) openAccountScreen(first as NavController, second as AccountSession)
    }
}
class b04(@JvmField val action: RemoteAction, @JvmField val kind: Byte)

object wv1 {
    /** The separator entry of a text context menu. */
    @JvmField
    val i = Any()

    @JvmStatic
    fun e(a: Any?, b: Any?) = a == b
}

// Savers.
/** The list-detail scaffold's pane directive, adapt strategies and destination (the [b] key). */
class ag3(panes: Int, horizontalGap: Float, verticalPanes: Int, verticalGap: Float, maxPaneWidth: Float, minPaneHeight: Float, hinges: List<*>)
class rw4(a: dl4?, b: dl4?, c: dl4?)
abstract class sw4(@JvmField val b: Any?)

class dk1(@JvmField val k: Any)

class vp0(@JvmField val values: List<sw4>, @JvmField val saver: ag3, @JvmField val restored: rw4) {
    @JvmField val a = values
    @JvmField val b = mutableStateOf<Any?>(saver)
    @JvmField val c = mutableStateOf<Any?>(false)
    @JvmField val d = mutableStateOf<Any?>(restored)
}

// Coroutines, channels and the registry of running jobs.
/** A holder of a map or channel ([l]) and its lock ([m]); as a back-stack queue, [k] is the touch-dispatch state. */
abstract class uu(@JvmField val l: Any, @JvmField val m: Any) {
    @JvmField var k: pm3? = null
    abstract fun e(entry: v13)

    companion object {
        @JvmStatic
        fun e(queue: uu, entry: v13) = queue.e(entry)
    }
}

interface u {
    fun k(cause: Throwable?)
}

interface i00 {
    fun e(cause: Throwable?, cancel: Boolean)
    fun i(): Any?
}

/** A channel's tryReceive result: the element, or a Failed marker when none was there. */
object x40 {
    object Failed

    @JvmStatic
    fun a(result: Any?): Any? = if (result === Failed) null else result
}

interface kj0 {
    fun i(element: Any?, cause: Throwable)
}

fun interface cv1 {
    fun invoke(continuation: Continuation<Unit>): Any?
}

/** The suspend body that runs the timer's callback. */
class bv1(private val callback: cv1, private val completion: Continuation<*>?, private val kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>) = callback.invoke(continuation)
}

interface ol2 {
    fun scrollTo(offset: r63, continuation: Continuation<Unit>): Any?
}

/** The merged suspend bodies: move the target to the tapped offset (5), or hand an event to the bridge (25). */
class c52(private val first: Any, private val second: Any, private val completion: Continuation<*>?, private val kind: Byte) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>) =
        if (kind.toInt() == 25) (first as b70).a(second as dk, continuation) else (first as ol2).scrollTo(second as r63, continuation)
}

object a25 {
    /** An option row's leading icon. */
    @JvmField
    val p: Any? = null

    /** launch with its defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun C(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

interface fp

abstract class ay4 : CoroutineScope {
    @JvmField val j = AtomicReference<Any?>()
    abstract fun a(): Long
}

class zx4(@JvmField val b: Long)

/** kotlin.time.Duration on its raw value: nanoseconds shifted left, or milliseconds with the low bit set. */
object qy0 {
    @JvmStatic
    fun d(duration: Long) = if (duration and 1L == 0L) (duration shr 1) / 1_000_000 else duration shr 1

    @JvmStatic
    fun c(a: Long, b: Long) = d(a).compareTo(d(b))
}

/** The throw helpers; an instance is a spacedBy arrangement's alignment lambda. */
class e31(@JvmField val kind: Byte) {
    companion object {
        @JvmStatic
        fun i(message: String): Nothing = throw IllegalArgumentException(message)

        @JvmStatic
        fun n(message: String): Nothing = throw IllegalStateException(message)
    }
}

object ms1 {
    @JvmStatic
    fun c(message: String): Nothing = throw IllegalStateException(message)
}

object nw1 {
    @JvmStatic
    fun g(value: Any?, middle: String, prefix: String): Nothing = throw IllegalArgumentException(prefix + value + middle)

    @JvmStatic
    fun i(message: String): Unit = throw NoSuchElementException(message)
}

// Snapshot observation, composition and saveable registry.
interface r74

/** A scope set (control bytes [a], elements [b]); as a listener, [a] takes each value. */
abstract class c03(@JvmField val a: LongArray, @JvmField val b: Array<Any?>) {
    abstract fun a(value: Any?)
}

/** Observations: the scopes by key ([b]) and the recorded reads ([c]). */
class py2(@JvmField val b: Scopes) {
    @JvmField val c = ArrayList<my2>()

    interface Scopes {
        fun g(key: Any?): Any?
    }
}

interface b13
interface qs0

class dg4 : ArrayList<b13>()

interface b03 {
    fun b(key: Any?): Boolean
    fun n(key: Any?, value: Any?)
}

interface m04

class h04(@JvmField val i: MutableMap<Any?, Any?>, @JvmField val j: b03)

// Drag and drop, focus and pointer input.
interface kv0
interface sv0

abstract class rv0 {
    @JvmField var v = false
    @JvmField var w: Function1<Any?, Any?>? = null
    @JvmField var y: sv0? = null
    @JvmField var owner: Any? = null
}

enum class v05 { ContinueTraversal, SkipSubtreeAndContinueTraversal, CancelTraversal }

class fd(@JvmField val b: MutableCollection<Any?>)

object qa0 {
    /** The owner a node is attached to. */
    @JvmStatic
    fun Y(node: rv0): Any = checkNotNull(node.owner)
}

interface lc1

class vb1(@JvmField val c: lc1)

interface d54

interface px2 {
    fun d(position: Any?, pass: d54): Boolean
}

abstract class km3 {
    @JvmField var c: Any? = null
    abstract fun a()
}

// Draw-behind for an indicator.
class tc4(@JvmField val a: Long)

interface pr4 {
    fun get(): Any
}

interface rb3 {
    fun a(direction: LayoutDirection): Float
    fun b(direction: LayoutDirection): Float
}

interface j9 {
    fun a(size: Int, space: Int, direction: LayoutDirection): Int
}

abstract class w30 {
    @JvmField var j: ho? = null
    abstract fun f(): Long
}

abstract class j12 {
    @JvmField var i: w30? = null
    abstract fun D(dp: Float): Float
    abstract fun getLayoutDirection(): LayoutDirection
    abstract fun a()
}

object uk2 {
    @JvmStatic
    fun N(value: Float) = value.roundToInt()

    /** The list-detail scaffold (no screen of this program shows it). */
    @JvmStatic
    fun e(navigator: vp0, listPane: Any?, detailPane: Any?, modifier: Any?, composer: androidx.compose.runtime.Composer, changed: Int): Unit =
        throw UnsupportedOperationException("no screen of this program shows this case")
}
