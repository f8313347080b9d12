// Stand-ins for the library calls TimeLabelContent makes under names no served package has:
// Glance's Text, Spacer, TextStyle and boxed TextUnit (its widget case), and material3's outline
// colour as a packed value (its card case). Each hands on to the real library.
package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

/** Glance's Text, in the compiled argument order. */
object am3 {
    @Composable
    @JvmStatic
    fun a(text: String, modifier: GlanceModifier? = null, style: nv4, maxLines: Int = Int.MAX_VALUE) =
        Text(text, modifier ?: GlanceModifier, style.style, maxLines)
}

/** Glance's Spacer. */
object hm3 {
    @Composable
    @JvmStatic
    fun g(modifier: GlanceModifier) = Spacer(modifier)
}

/**
 * Glance's TextStyle built with its defaults past the weight (the mask is the compiled call's);
 * the weight comes boxed, as Java hands a value class.
 */
class nv4(color: ColorProvider, fontSize: uv4?, fontWeight: Any?, defaults: Int) {
    val style = TextStyle(color, fontSize?.unit, fontWeight as FontWeight?)
}

/** A boxed TextUnit; the widget only sizes text in sp, whose value sits in the low 32 bits. */
class uv4(packed: Long) {
    val unit: TextUnit = Float.fromBits(packed.toInt()).sp
}

object SchemeColors {
    @JvmStatic
    fun outline(scheme: ColorScheme) = scheme.outline.value.toLong()
}
