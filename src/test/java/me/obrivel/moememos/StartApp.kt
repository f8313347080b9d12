/*
 * Run as a test, it starts MainActivity under Robolectric and drains the main looper. It then
 * prints the text, content descriptions and editable values shown on screen. To find them,
 * screenText walks the view hierarchy down to each Compose root and then that root's semantics
 * tree.
 */
package me.obrivel.moememos

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The README's start command: launches MainActivity and prints what its first screen shows. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted main-thread work so the first composition is in place before the screen is
        // read.
        ShadowLooper.idleMainLooper()
        println("=== ${activity.javaClass.name} shows:")
        screenText(activity.window.decorView).forEach { println("  $it") }
    }

    companion object {
        /** The text and descriptions of the Compose screens under a view, in semantics order. */
        fun screenText(view: View): List<String> {
            // A Compose root is read through its semantics and not descended further as views.
            if (view is ViewRootForTest) {
                val lines = mutableListOf<String>()
                fun walk(node: SemanticsNode) {
                    node.config.getOrNull(SemanticsProperties.ContentDescription)?.let { lines += it }
                    node.config.getOrNull(SemanticsProperties.Text)?.let { text -> lines += text.map { it.text } }
                    // Editable values are bracketed so they can be told apart from labels.
                    node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
                    node.children.forEach(::walk)
                }
                // The unmerged tree lists each node's own text separately, instead of folding
                // children into their parent.
                walk(view.semanticsOwner.unmergedRootSemanticsNode)
                return lines
            }
            // Other view groups are searched child by child, in child order. Leaf views that are
            // not Compose roots add nothing.
            return if (view is ViewGroup) (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) } else emptyList()
        }
    }
}
