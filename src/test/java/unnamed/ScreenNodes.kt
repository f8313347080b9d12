package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.concurrent.CancellationException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The texts a widget's views show, depth first. */
fun viewTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Compose's main-thread dispatcher is one for the whole JVM. A test that ended with a dispatch
 * posted leaves it waiting for a message that Robolectric dropped between tests, and no effect
 * would run; it is set going again.
 */
fun restartComposeDispatcher() {
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(main, false)
    }
    main.dispatch(EmptyCoroutineContext, Runnable {})
}

/** Finds, reads and works a screen's compose nodes by their text, from the merged semantics tree. */
class ScreenNodes(private val activity: Activity) {
    /** Runs the main looper's work, frames and screen transitions included, moving its clock on. */
    /** As compose's test rule does, state written outside a composition is announced before idling. */
    fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Idles the main looper until [done] holds, letting network and store threads finish. */
    fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            if (System.currentTimeMillis() > deadline) fail("timed out")
            Thread.sleep(20)
        }
    }

    /** The nodes of the activity's window, then of each dialog shown over it. */
    fun all(): List<SemanticsNode> {
        val windows = listOf(activity.window.decorView) +
            ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        val found = mutableListOf<SemanticsNode>()
        fun visit(node: SemanticsNode) {
            found += node
            node.children.forEach(::visit)
        }
        windows.mapNotNull { composeView(it) as RootForTest? }.forEach { visit(it.semanticsOwner.rootSemanticsNode) }
        return found
    }

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun find(text: String): SemanticsNode? = all().firstOrNull { text in texts(it) }

    fun has(text: String) = find(text) != null

    /** The node that [pick] finds, once the screen shows it. */
    private fun await(what: String, pick: () -> SemanticsNode?): SemanticsNode {
        var node: SemanticsNode? = null
        runCatching { waitUntil { pick().also { node = it } != null } }
        return node ?: fail("no $what; shown: ${all().flatMap(::texts)}") as Nothing
    }

    fun click(text: String) {
        val node = await("node \"$text\"") { find(text) }
        node.config[SemanticsActions.OnClick].action!!()
        idle()
    }

    /** Types into the text field labelled [label]. */
    fun type(label: String, value: String) {
        val node = await("field \"$label\"") {
            all().firstOrNull { label in texts(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
        }
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        idle()
    }

    private fun composeView(view: View): View? = when {
        view is RootForTest -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }
}

/**
 * Runs [block] (the activity's start) with its windows' infinite animations stopped, as Compose's
 * test rule does: an open menu's every-frame position check would keep the main looper busy for ever.
 */
@OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
fun <R> withoutInfiniteAnimations(block: () -> R): R =
    WindowRecomposerPolicy.withFactory({ it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }, block)

private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = throw CancellationException("Infinite animations are stopped")
}
