/*
 * Opens MediaViewerActivity on a file URI that does not exist and waits for the load-failure
 * string to show. Texts are gathered by finding the first ComposeView under the decor view,
 * casting its first child to RootForTest and walking the unmerged semantics tree depth first. The
 * wait polls for up to ten seconds, alternating short sleeps with runs of the main looper.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.util.concurrent.TimeUnit
import me.obrivel.moememos.R
import me.obrivel.moememos.ui.media.MediaViewerActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MediaViewerTest {
    @Before
    fun restartCompose() = restartComposeDispatcher()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun unreadableFileShowsTheLoadFailedMessage() {
        val app = RuntimeEnvironment.getApplication()
        val missing = Uri.fromFile(File(folder.root, "missing.jpg"))
        val intent = Intent(app, MediaViewerActivity::class.java).setData(missing)
        val controller = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup()
        val message = app.getString(R.string.error_mediaLoad_media_failed)
        // The load runs on the IO dispatcher and reports back on the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass sleeps 10 ms for the IO work and then runs 50 ms of main-looper time. The loop
        // stops on the message or at the 10 s deadline, and the assertion after it reports a
        // timeout.
        while (message !in shown(controller.get()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertTrue(message in shown(controller.get()))
        controller.pause().stop().destroy()
        // Compose hands state writes on through the main looper; they must not be left queued
        // when the test's looper is reset.
        ShadowLooper.idleMainLooper()
    }

    private fun shown(activity: MediaViewerActivity): List<String> {
        // A window with no ComposeView fails here on the !! rather than returning an empty list.
        val root = findCompose(activity.window.decorView)!!.getChildAt(0) as RootForTest
        return texts(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Each node's own texts come before those of its children, so the list keeps tree order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Searches depth first and returns the first ComposeView found, or null when no view in the
     * tree is one.
     */
    private fun findCompose(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }
}
