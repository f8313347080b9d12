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
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MediaViewerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun unreadableFileShowsTheLoadFailedMessage() {
        val app = RuntimeEnvironment.getApplication()
        val missing = Uri.fromFile(File(folder.root, "missing.jpg"))
        val intent = Intent(app, MediaViewerActivity::class.java).setData(missing)
        val activity = Robolectric.buildActivity(MediaViewerActivity::class.java, intent).setup().get()
        // The load runs on the IO dispatcher and reports back on the main looper.
        repeat(10) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        val root = findCompose(activity.window.decorView)!!.getChildAt(0) as RootForTest
        assertTrue(texts(root.semanticsOwner.unmergedRootSemanticsNode).contains(app.getString(R.string.error_mediaLoad_media_failed)))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun findCompose(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCompose(view.getChildAt(it)) }
        else -> null
    }
}
