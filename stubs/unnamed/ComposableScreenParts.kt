// Stand-ins for the Compose, foundation and material3 names that ComposableScreen calls under
// compiled names: its gallery's column modifiers and node updater (each hands on to the real
// library); the composables it calls are in vk3.kt, ra0.kt and k90.kt. The names of its cases that no screen of this program
// reaches (option rows, list-detail scaffold, progress screen) are only declared so it compiles.
@file:Suppress("ClassName", "FunctionName", "UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Modifier.fillMaxSize() ([c]) and fillMaxWidth ([c] with a fraction). */
object cd4 {
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun c(modifier: Modifier, fraction: Float) = modifier.fillMaxWidth(fraction)
}

/** Modifier.padding and PaddingValues, dp as floats; the int is the defaults mask. */
object oy3 {
    @JvmStatic
    fun D(modifier: Modifier, padding: PaddingValues) = modifier.padding(padding)

    @JvmStatic
    fun F(modifier: Modifier, horizontal: Float, vertical: Float) = modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) with vertical left at 0 (mask 2). */
    @JvmStatic
    fun G(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int) =
        modifier.padding(horizontal.dp, if (defaults and 2 != 0) 0.dp else vertical.dp)

    /** PaddingValues(start, top, end, bottom) with the given bottom; the mask's first three are 0. */
    @JvmStatic
    fun d(start: Float, top: Float, bottom: Float, defaults: Int) = PaddingValues(bottom = bottom.dp)
}

/** Compose's node updater: sets a value on the node being emitted when it is new or changed. */
object h94 {
    @JvmStatic
    fun H(block: Function2<*, *, *>, composer: Composer, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, block as Function2<Any?, Any?, Unit>)
        }
    }

    /** A later Compose's check after the composite key is set; Compose 1.7 has none. */
    @JvmStatic
    fun G(composer: Composer) = Unit
}

/** Arrangement.spacedBy(space); its alignment lambda ([e31]) is the start/top one spacedBy has. */
class qq(space: Float, rtlMirror: Boolean, alignment: e31) : Arrangement.HorizontalOrVertical by Arrangement.spacedBy(space.dp)

/** The gallery grid's columns: as many as fit, each at least this wide. */
class kh4 : StaggeredGridCells by StaggeredGridCells.Adaptive(96.dp)

internal fun unreached(): Nothing = throw UnsupportedOperationException("no screen of this program shows this case")

// Option rows (cases 1 and 2).
interface r55

class g8(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val kind: Byte)

class i3(@JvmField val a: String, @JvmField val kind: Byte)

object q00 {
    @JvmStatic
    fun G(modifier: Modifier, a: Any?, b: Any?, c: Any?, d: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int): Unit = unreached()

    @JvmStatic
    fun V(composer: Composer): Any = unreached()
}

object sd5 {
    @JvmField
    val n: Any? = null
}

object he {
    @JvmStatic
    fun b(text: Any?, onClick: Function0<*>, modifier: Any?, leadingIcon: Any?, trailingIcon: Any?, enabled: Boolean, colors: Any?,
          padding: Any?, composer: Composer, changed: Int, defaults: Int): Unit = unreached()
}

// The list-detail scaffold (case 3): window size and posture, pane directive and navigator.
class xc5(@JvmField val a: Float, @JvmField val b: Float) {
    companion object {
        @JvmField
        val c = 0
    }
}

class tn3(@JvmField val a: Boolean, @JvmField val b: ArrayList<Any?>)

class ka5(@JvmField val a: xc5, @JvmField val b: tn3)

class mm1(@JvmField val a: Any?, @JvmField val c: Boolean, @JvmField val d: Boolean)

interface du3

interface sb1

class fz(@JvmField val a: jr0, @JvmField val b: Long)

object qg0 {
    @JvmStatic
    fun d(constraints: Long): Boolean = unreached()

    @JvmStatic
    fun h(constraints: Long): Int = unreached()
}

interface tw4

interface dl4

object zw4 {
    @JvmField
    val a: List<Any?> = emptyList()
}

object fa2 {
    @JvmField
    val a: tw4? = null
}

object b8 {
    @JvmField
    val a: dl4? = null
}

object ib0 {
    @JvmStatic
    fun I(save: Any?, restore: Any?): dk1 = unreached()
}

class h74(@JvmField val kind: Byte)

class ko4(@JvmField val kind: Byte)

class tp0(@JvmField val a: dk1, @JvmField val kind: Byte)

class i2(@JvmField val a: ag3, @JvmField val b: rw4, @JvmField val c: dk1, @JvmField val kind: Byte)

class ro2(@JvmField val a: Any?, @JvmField val b: sb1, @JvmField val c: String?, @JvmField val d: wj0, @JvmField val e: vp0, @JvmField val kind: Byte)

class so2(@JvmField val a: String?, @JvmField val b: wj0, @JvmField val c: vp0, @JvmField val d: ag3, @JvmField val kind: Byte)

// The progress screen (the default case).
object jm3 {
    @JvmStatic
    fun e(state: ProgressState, title: String, controller: Any?, content: Any?, composer: Composer, changed: Int): Unit = unreached()
}
