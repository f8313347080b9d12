/*
 * Composes the language list into a LazyColumn on a real ComponentActivity, finds its rows by
 * their Selected semantics, and clicks one. Picking a row updates the selected-tag state,
 * LocaleManager's saved tag and the app_language preferences, and moves the selection to that row.
 * The compose dispatcher is restarted before each test, and the saved tag is put back to "system"
 * afterwards so the next test starts from the default.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageListTest {
    @Before
    fun restartCompose() = restartComposeDispatcher()

    @After
    fun reset() {
        LocaleManager.savedLanguageTag = "system"
    }

    @Test
    fun listOffersSystemThenEachLanguageAndPickingOneSavesIt() {
        // setup drives the activity through its start-up callbacks, so setContent can attach a
        // view.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val selectedTag = mutableStateOf("system")
        activity.setContent {
            LazyColumn { DispatchLambda(activity, selectedTag, mutableStateOf(false), 28.toByte()).invoke(this) }
        }
        // Idling the main looper lets composition and layout finish before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        val rows = rows(activity)
        // The list begins with the system row, selected because selectedTag starts as "system",
        // followed by English.
        assertEquals(listOf("Follow system" to true, "English" to false), rows.map { label(it) to it.config[SemanticsProperties.Selected] })

        // Invokes the row's click action directly, then idles so recomposition runs.
        rows[1].config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("en", selectedTag.value)
        assertEquals("en", LocaleManager.savedLanguageTag)
        assertEquals("en", activity.getSharedPreferences("app_language", Context.MODE_PRIVATE).getString("language_tag", null))
        // The rows are read again after recomposition, and the selection has moved to English.
        assertEquals(listOf(false, true), rows(activity).map { it.config[SemanticsProperties.Selected] })
    }

    /**
     * A row whose text has several parts is joined with ", ".
     */
    private fun label(node: SemanticsNode) = node.config[SemanticsProperties.Text].joinToString { it.text }

    /** The list's selectable rows, in order, from the compose view's merged semantics. */
    private fun rows(activity: ComponentActivity): List<SemanticsNode> {
        // The merged tree is used so that each row's texts sit on the same node that carries
        // Selected.
        val root = (composeView(activity.window.decorView) as RootForTest).semanticsOwner.rootSemanticsNode
        val found = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            // Descent stops at the first selectable node, so nodes nested inside a row are not
            // collected.
            if (node.config.getOrNull(SemanticsProperties.Selected) != null) found += node else node.children.forEach(::visit)
        }
        visit(root)
        return found
    }

    /**
     * Returns the first RootForTest found in depth-first order, or null.
     */
    private fun composeView(view: View): View? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }
}
