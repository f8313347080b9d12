// Stand-ins for the Glance modifier, action and layout calls the single-memo widget
// (MemoNavigationContent) makes under other names; each hands on to real Glance.
package unnamed

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope

/** GlanceModifier's empty modifier. */
object EmptyModifier : GlanceModifier by GlanceModifier

/** A modifier chain as the Java code holds it. */
interface ElementChain : GlanceModifier

private class Chain(modifier: GlanceModifier) : ElementChain, GlanceModifier by modifier

fun GlanceModifier.asChain(): ElementChain = this as? ElementChain ?: Chain(this)

/** The default (top start) alignment. */
object EmptyValue

object ClickModifiers {
    @JvmStatic
    fun clickable(modifier: GlanceModifier, action: Action): ElementChain = modifier.clickable(action).asChain()
}

object IntentActions {
    @JvmStatic
    fun startActivityAction(intent: Intent): Action = actionStartActivity(intent)
}

/** Glance's Column, which [Layouts] hands on to. */
@Composable
fun LayoutsColumn(modifier: GlanceModifier, content: @Composable ColumnScope.() -> Unit) = Column(modifier, content = content)
