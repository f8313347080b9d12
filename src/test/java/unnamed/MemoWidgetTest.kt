/*
 * Composes the single-memo widget through MainWidgetReceiver, with a state holding only
 * Selection.MemoId, and waits for the expected text. It covers a memo synced from the server, an
 * id with no memo, and having no account. The first test also applies the views and clicks every
 * view that has a click listener. It then checks the action and memoId extra of the activity that
 * starts.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RemoteViews
import androidx.datastore.preferences.core.preferencesOf
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.runComposition
import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.obrivel.moememos.MoeMemosApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The single-memo widget as Glance composes it for the home screen, with the app's own accounts. */
@OptIn(ExperimentalGlanceApi::class)
@RunWith(RobolectricTestRunner::class)
class MemoWidgetTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = NotesServer(version = "0.25.0")
    private val aliceId = server.addUser("alice", "alice-token")
    /**
     * The getter reads the repository from the app's component on each use.
     */
    private val accounts get() = ((context as MoeMemosApp).component as AppModule).repository()

    @Before
    fun installKeyStore() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
    }

    @After
    fun stop() = server.close()

    /**
     * Only the top-level views are applied; this widget's texts aren't read from list rows.
     */
    private fun texts(views: RemoteViews) = viewTexts(views.apply(context, FrameLayout(context)))

    /** Waits until the widget showing [memoId] shows [text]. */
    private suspend fun awaitShown(memoId: String, text: String) = withTimeout(30_000) {
        // The state holds nothing but the memo id; each emission is checked until one shows the
        // text.
        MainWidgetReceiver().runComposition(context, state = preferencesOf(Selection.MemoId to memoId)).first { text in texts(it) }
    }

    @Test
    fun theWidgetShowsItsMemoFromTheServerAndATapOpensIt() = runBlocking {
        ServerApis(server, "alice-token").v1(aliceId).createMemo("from the server", Visibility.PUBLIC, emptyList(), null, null)
        accounts.login(server.url, "alice-token")
        val repository = accounts.current()!!
        // sync pulls the server's memo into the local store, and single() then fails unless
        // exactly one memo is there.
        repository.sync()
        val memo = (repository.getLocalMemos() as Success).data.single()

        // The views are applied to real Views so their click listeners can be fired.
        val views = awaitShown(memo.identifier, "from the server").apply(context, FrameLayout(context))
        // Every clickable view is clicked, and the next started activity is then checked, so at
        // least one click must start the VIEW_MEMO activity.
        clickables(views).forEach { it.performClick() }
        val opened = shadowOf(context).nextStartedActivity
        assertEquals("me.obrivel.moememos.action.VIEW_MEMO", opened.action)
        assertEquals(memo.identifier, opened.getStringExtra("memoId"))
    }

    /**
     * The walk is depth first, each parent before its children.
     */
    private fun clickables(view: View): List<View> =
        (if (view.hasOnClickListeners()) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) } else emptyList()

    @Test
    fun aMemoThatIsGoneIsSaidToBe() = runBlocking {
        accounts.login(server.url, "alice-token")
        // Alice is signed in, but no memo has this id.
        awaitShown("no-such-memo", context.getString(me.obrivel.moememos.R.string.widget_memo_missing))
        Unit
    }

    @Test
    fun withoutAnAccountTheWidgetAsksToSignIn() = runBlocking {
        // No login happens first, so there is no current account.
        awaitShown("memo-1", context.getString(me.obrivel.moememos.R.string.widget_no_account))
        Unit
    }
}
