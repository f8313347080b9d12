/*
 * Builds the navigation graph on a bare controller, takes the list view model from the app's
 * module, and feeds intents to IntentHandler. Each test checks the destination and arguments the
 * handler navigates to. Shared content reaches the share screen through the shareContent state
 * that the graph was built with. An edit intent opens the editor only when the view model's items
 * hold the memo; otherwise it opens the memo's detail screen.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MoeMemosApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Intents into the app land on the screens IntentHandler routes them to. */
@RunWith(RobolectricTestRunner::class)
class IntentRoutingTest {
    /**
     * Under Robolectric the application is the app's own class, and its component is the module
     * that supplies accounts and the view model.
     */
    private val app = RuntimeEnvironment.getApplication() as MoeMemosApp
    private val module = app.component as AppModule
    private val shareContent = mutableStateOf<ShareContent?>(null)
    private val navController = NavHostController(app).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        // The graph gets the same shareContent state that handle passes to IntentHandler, so what
        // the handler stores is what the share screen reads.
        graph = createGraph("memos") { DispatchingFunction(this@apply, shareContent, 12).invoke(this) }
    }
    private val viewModel = ModuleProvider(module, 3, 1.toByte()).get() as NoteListViewModel

    /**
     * handleIntent suspends, so each call blocks until navigation has happened.
     */
    private fun handle(intent: Intent) = runBlocking {
        IntentHandler.handleIntent(navController, viewModel, shareContent, intent)
    }

    @Test
    fun sharedTextAndFilesOpenTheShareScreenWithBoth() {
        val files = arrayListOf(Uri.parse("content://files/1"), Uri.parse("content://files/2"))
        handle(Intent(Intent.ACTION_SEND_MULTIPLE).putExtra(Intent.EXTRA_TEXT, "shared").putExtra(Intent.EXTRA_STREAM, files))

        assertEquals("share", navController.currentDestination?.route)
        // Text and both stream URIs arrive together in a single ShareContent.
        assertEquals(ShareContent("shared", files), shareContent.value)
    }

    @Test
    fun memoActionsOpenTheMemoOrItsEditor() {
        handle(Intent("me.obrivel.moememos.action.VIEW_MEMO").putExtra("memoId", "a/b"))
        assertEquals("memo-detail?memoId={memoId}", navController.currentDestination?.route)
        // The memo id keeps its slash intact as a route argument.
        assertEquals("a/b", navController.currentBackStackEntry?.arguments?.getString("memoId"))

        // A memo the list doesn't hold opens its detail screen instead of the editor.
        handle(Intent("me.obrivel.moememos.action.EDIT_MEMO").putExtra("memoId", "missing"))
        assertEquals("memo-detail?memoId={memoId}", navController.currentDestination?.route)

        val memo = runBlocking {
            (module.accountProvider.get() as AccountService).addLocalAccount()
            val repository = (module.accountProvider.get() as AccountService).current()!!
            (repository.createMemo("to edit", Visibility.PRIVATE, emptyList(), false, null) as Success).value
        }
        // Putting the memo into the view model's items is what lets the next edit intent open the
        // editor.
        viewModel.items.add(memo)
        handle(Intent("me.obrivel.moememos.action.EDIT_MEMO").putExtra("memoId", memo.identifier))
        assertEquals("edit?memoId={id}", navController.currentDestination?.route)
        assertEquals(memo.identifier, navController.currentBackStackEntry?.arguments?.getString("id"))

        handle(Intent("me.obrivel.moememos.action.NEW_MEMO"))
        assertEquals("input", navController.currentDestination?.route)
        // A VIEW intent with the "search" extra opens the search screen.
        handle(Intent(Intent.ACTION_VIEW).putExtra("action", "search"))
        assertEquals("search", navController.currentDestination?.route)
    }
}
