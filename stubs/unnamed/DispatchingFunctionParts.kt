// Stand-ins for the library internals merged into DispatchingFunction, in the shapes of the newer
// Compose, Navigation and coroutine releases its library cases were compiled against: layout nodes,
// text links (aa2, j7), navigation's controller and destinations (u13, h13, o13, q13, d23), radio-button
// drawing values, the Recomposer's state (yt3) and merged lambdas and effect results. The names it
// shares with DispatchLambda (placement kk3/lk3/mu1, drawing mx0/ho/t80/tf5, scrolling f34/h34/aw0/r63,
// c52, dk, c03, py2, r74, tc4, uu, nw1) are declared once in DispatchLambdaParts.kt. No job reaches
// these cases; the stand-ins carry values and hand each call on to the object it is made on.
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.room.EntityInsertAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

/** The text measure policy; [b] says whether links are measured. */
class aa2(@JvmField val b: Function0<Boolean>)

/** A text link's measurable: measured, it gives its placeable and its offset, if any. */
interface j7 {
    fun measure(): Pair<lk3, Function0<mu1>?>

    companion object {
        /** Modifier.clickable (no screen of this program reaches the row that calls it). */
        @JvmStatic
        fun n(modifier: androidx.compose.ui.Modifier, enabled: Boolean, label: String?, onClick: Function0<*>, defaults: Int): androidx.compose.ui.Modifier =
            throw UnsupportedOperationException("no screen of this program shows this case")

        @JvmStatic
        fun G(measurables: List<*>, shouldMeasure: Function0<*>): ArrayList<Pair<lk3, Function0<mu1>?>>? =
            if (shouldMeasure() == true) measurables.mapTo(ArrayList()) { (it as j7).measure() } else null
    }
}

/** The offset node (x in dp, rtl-aware). */
class v63(@JvmField val w: Float, @JvmField val x: Boolean)

/** The offset node with a computed offset. */
class y63(@JvmField val w: Function1<kk3, mu1>, @JvmField val x: Boolean)

/** The padding node (start and top in dp, rtl-aware). */
class pb3(@JvmField val w: Float, @JvmField val x: Float, @JvmField val A: Boolean)

/** Runs the collected placements; kinds 4 and 5 are the resource gallery's grid and list. */
class bd(val items: List<*>, val type: Byte) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?) = when (type.toInt()) {
        4 -> resourceGrid(scope as LazyStaggeredGridScope, items as List<Resource>)
        5 -> resourceList(scope as LazyListScope, items as List<Resource>)
        else -> items.forEach { (it as (kk3) -> Unit)(scope as kk3) }
    }
}

interface z2

class my2(val value: Any?, val r74: r74)

/** A navigation destination: [j] holds its id, [k] its parent graph. */
open class o13(@JvmField val j: DestinationId) {
    @JvmField
    var k: q13? = null

    companion object {
        @JvmField
        val m = 0
    }
}

class DestinationId(@JvmField val b: Int)

/** A navigation graph and the destination it starts at. */
open class q13(id: DestinationId) : o13(id) {
    @JvmField
    var startDestination: o13? = null

    companion object {
        @JvmField
        val o = 0
    }
}

/** The controller's state: its graph ([h]), current destination ([g]) and lifecycle owner. */
abstract class h13(@JvmField val r: LifecycleObserver) {
    @JvmField
    var n: LifecycleOwner? = null

    abstract fun h(): q13

    abstract fun g(): o13?
}

class u13(@JvmField val b: h13) {
    companion object {
        /** navigate(route) with default options; the route's destination is looked up in the graph. */
        @JvmStatic
        fun b(navigator: u13, route: String): Unit = throw UnsupportedOperationException("navigate to $route")
    }
}

/** Steps from a graph to its start destination. */
class m13(val type: Byte) : (o13) -> o13? {
    override fun invoke(destination: o13): o13? = (destination as? q13)?.startDestination
}

/** A destination's hierarchy: itself, then each parent graph. */
object b90 {
    @JvmStatic
    fun y(destination: o13): Sequence<o13> = generateSequence(destination) { it.k }
}

/** Enter and exit animations. */
class xo1 {
    @JvmField
    var i = 0

    @JvmField
    var j = 0
}

/** The navigate options: [a] pops up to a destination id. */
abstract class d23(@JvmField val a: xo1) {
    @JvmField
    var f = false

    @JvmField
    var g = false

    abstract fun a(id: Int)
}

interface v13

enum class pm3 { Dispatching, NotDispatching }

interface qm3 {
    fun b(): Function1<*, *>
}

interface hd0

interface nd0

interface nt {
    fun a(element: nd0)
}

/** Effect results of the merged effects. */
class u7(val entry: Any?, val type: Byte)

class so(val first: Any?, val second: Any?, val type: Byte)

class ef(val type: Byte)

/** An action that reports itself handled. */
class xp0(val action: Function0<*>, val type: Byte) : () -> Boolean {
    override fun invoke(): Boolean {
        action()
        return true
    }
}

interface wg0

interface zp3 {
    fun c(scope: wg0)
}

class HeldValue(@JvmField val b: Any?)

class to3(@JvmField val a: Any?)

interface eo3

class fo3(@JvmField val b: EntityInsertAdapter<eo3>)

/** A dp value. */
class dv0(@JvmField val i: Float) {
    companion object {
        @JvmStatic
        fun a(a: Float, b: Float) = a.compareTo(b)

        @JvmStatic
        fun b(a: Float, b: Float) = a == b
    }
}

/** A stroke draw style. */
class uj4(val width: Float, val miter: Float, val cap: Int, val join: Int, val defaults: Int)

/** The fill draw style. */
class k71 private constructor() {
    companion object {
        @JvmField
        val a = k71()
    }
}

interface qe0 {
    fun A(value: Any?)
}

/** The Recomposer's shutdown state: its lock, close cause and state flow. */
class yt3(@JvmField val v: MutableStateFlow<Recomposer.State>) {
    @JvmField
    val d = Any()

    @JvmField
    var f: Throwable? = null
}

interface ab5

class s31(val first: ab5, val second: ab5)

class m03(@JvmField val a: MutableState<Any?>)

interface b70 {
    fun a(event: dk, completion: Continuation<Unit>): Any?
}

interface c54

interface b64 {
    fun o(value: c54)
}
