package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/** Reads and drives an activity's Compose screen through its semantics, as a user would. */
class ComposeDriver(private val activity: Activity) {
    private fun root(): SemanticsNode {
        val compose = findCompose(activity.window.decorView)!!.getChildAt(0) as RootForTest
        return compose.semanticsOwner.unmergedRootSemanticsNode
    }

    /** The roots of the popups (menus) open over the screen: windows of their own. */
    private fun popups(): List<SemanticsNode> {
        val windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = windows.javaClass.getMethod("getViewRootNames").invoke(windows) as Array<*>
        return names.map { windows.javaClass.getMethod("getRootView", String::class.java).invoke(windows, it) }
            .filter { it?.javaClass?.simpleName == "PopupLayout" }
            .mapNotNull { ((it as ViewGroup).getChildAt(0) as? RootForTest)?.semanticsOwner?.unmergedRootSemanticsNode }
    }

    private fun all(): List<SemanticsNode> = (listOf(root()) + popups()).flatMap { all(it) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun labels(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    fun texts(): List<String> = all().flatMap { labels(it) }

    /** The text of the editable field. */
    fun field(): String? = all().firstOrNull { SemanticsActions.SetText in it.config }?.config?.get(SemanticsProperties.EditableText)?.text

    /** Clicks [label]; with [near], the one in the smallest part of the screen that also shows [near]. */
    fun click(label: String, near: String? = null) {
        var part: SemanticsNode? = if (near == null) null else all().firstOrNull { near in labels(it) } ?: error("No \"$near\" in ${texts()}")
        while (part != null && all(part).none { label in labels(it) }) part = part.parent
        // The clickable node is the label's own node or the nearest one above it.
        var node: SemanticsNode? = (part?.let { all(it) } ?: all()).firstOrNull { label in labels(it) } ?: error("No \"$label\" in ${texts()}")
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun type(text: String) {
        all().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Runs the main looper in frame-sized steps, each followed by the layout pass a drawn display would run. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)
    fun idle() = repeat(5) {
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        (findCompose(activity.window.decorView)?.getChildAt(0) as RootForTest?)?.measureAndLayoutForTest()
    }

    /** Runs the main looper (and lets IO work go on) until [done] holds, for up to 10 s. */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            idle()
        }
        assertTrue(done())
    }

    private fun findCompose(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }
}
