/*
 * Checks MainActivity's memo list and the screens around it: pinned ordering, the stored sort
 * order, the memo detail route, tag filtering, checklist toggles, search, explore and archived.
 * The memos are posted straight to NotesServer through v1 clients. Each ViewRootForTest under the
 * decor view is found, and their unmerged semantics trees are flattened into one node list; a
 * node's texts are its Text values plus its joined content description. waitFor runs the main
 * looper, forces layout and checks the screen for up to 30 seconds. click invokes the OnClick of
 * the first node showing the text, or of its nearest clickable ancestor. Setup logs alice in, and
 * teardown destroys the activity and drains the main looper.
 */
package unnamed

import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import android.view.View
import android.view.ViewGroup
import java.security.Security
import java.time.Instant
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MainActivity
import me.obrivel.moememos.MoeMemosApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/** The memo list and the screens around it, from MainActivity, for an account on the server stand-in. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MemoListTest {
    private val app = RuntimeEnvironment.getApplication() as MoeMemosApp
    private val accounts = (app.component as AppModule).accountProvider.get() as AccountService
    private val server = NotesServer(version = "0.25.0")
    private val alice = ServerApis(server, "alice-token").v1(server.addUser("alice", "alice-token"))
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so each read reaches the current controller's activity; it throws until start has
     * run.
     */
    private val activity get() = controller.get()

    @Before
    fun installKeyStore() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        runBlocking { accounts.login(server.url, "alice-token") }
        restartComposeDispatcher()
    }

    @After
    fun stop() {
        // Compose's main-thread dispatcher outlives the test: the work it has posted is run out
        // before the next test starts with an emptied queue.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        server.close()
    }

    /**
     * The creation time is set ageSeconds before now; for example, 120 makes the memo two minutes
     * old.
     */
    private fun post(source: NoteDataSource, content: String, visibility: Visibility = Visibility.PRIVATE, ageSeconds: Long = 0) =
        runBlocking { (source.createMemo(content, visibility, emptyList(), Instant.now().minusSeconds(ageSeconds), null) as Success).value }

    private fun start(intent: Intent? = null) {
        controller = (if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent.setClass(app, MainActivity::class.java))).setup()
    }

    /**
     * Depth first, keeping every Compose root found rather than only the first.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        roots(activity.window.decorView).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    /**
     * Content descriptions count as text, so icons such as "Pinned" or "Back" can be found and
     * clicked.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString())

    private fun screen(): List<String> = nodes().flatMap { it.texts() }

    /** Runs the app until [done] holds, and fails with what the screen shows if it never does. */
    private fun waitFor(done: (List<String>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Nothing draws here, so the layout a drawn frame would bring is asked for.
            roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
            if (done(screen())) return
            Thread.sleep(10)
        }
        // On timeout, the error lists everything the screen shows, to help diagnose the failure.
        throw AssertionError("Not shown: ${screen()}")
    }

    private fun click(text: String) {
        // Matching is against whole strings, so "#work" does not match "#work plan". first()
        // throws when no node shows the text; climbing to the parents then finds a clickable
        // container.
        var node: SemanticsNode? = nodes().first { text in it.texts() }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        // The !! fails when no ancestor has a click action.
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theListShowsTheServersMemosPinnedFirst() {
        val older = post(alice, "older memo", ageSeconds = 120)
        post(alice, "newer memo", Visibility.PUBLIC, ageSeconds = 60)
        // The true passed here pins the older memo; the pin and the lock checked below belong to
        // it.
        runBlocking { alice.updateMemo(older.remoteId, null, null, null, true, null, null as LocationUpdate?) }
        start()

        waitFor { "older memo" in it && "newer memo" in it }
        val shown = screen()
        // The older memo lists first because it is pinned.
        assertTrue(shown.indexOf("older memo") < shown.indexOf("newer memo"))
        // The pinned memo is private: a lock and a pin; the public one neither.
        assertEquals(1, shown.count { it == "Pinned" })
        assertEquals(1, shown.count { it == "Not public" })
    }

    @Test
    fun theListFollowsTheStoredSortOrderPinnedFirst() {
        val names = listOf("Alpha", "Bravo", "Charlie", "Delta")
        // The ages are 300, 200, 100 and 0 seconds, so Alpha is the oldest and Delta the newest.
        val memos = names.mapIndexed { i, name -> post(alice, name, ageSeconds = 300L - 100 * i) }
        runBlocking {
            alice.updateMemo(memos[3].remoteId, null, null, null, true, null, null as LocationUpdate?)
            // The server keeps update times in whole seconds.
            for (i in listOf(1, 2, 0)) alice.updateMemo(memos[i].remoteId, names[i], null, null, null, null, null as LocationUpdate?).also { Thread.sleep(1100) }
        }
        start()
        fun listed(shown: List<String>) = shown.filter { it in names }

        // At start, Delta comes first as the pinned memo, then the rest newest-created first.
        waitFor { listed(it) == listOf("Delta", "Charlie", "Bravo", "Alpha") }
        // As the settings' sort order row stores a pick.
        runBlocking { AppSettingsStore.setSortOrder(app, 3) }
        waitFor { listed(it) == listOf("Delta", "Bravo", "Charlie", "Alpha") }
        runBlocking { AppSettingsStore.setSortOrder(app, 1) }
        waitFor { listed(it) == listOf("Delta", "Alpha", "Bravo", "Charlie") }
    }

    @Test
    fun aMemoDetailRouteOpensThatMemo() {
        post(alice, "the one to open")
        post(alice, "another memo")
        // Syncing first stores the memo locally, so it has the local identifier the route needs.
        runBlocking { accounts.current()!!.sync() }
        val memo = runBlocking { (accounts.current()!!.getLocalMemos() as Success).value.first { it.content == "the one to open" } }
        start(Intent("me.obrivel.moememos.action.VIEW_MEMO").putExtra("memoId", memo.identifier))

        // The detail screen shows Back and that memo alone.
        waitFor { "Back" in it && "the one to open" in it && "another memo" !in it }
    }

    @Test
    fun aTagFromTheDrawerKeepsTheMemosTaggedWithItOrBelowIt() {
        // The four memos cover an exact tag, a tag nested below it, a tag that only shares the
        // prefix, and a tag inside inline code.
        post(alice, "#work plan")
        post(alice, "#work/notes nested")
        post(alice, "#workshop other")
        post(alice, "`#work` in code")
        start()
        // Waiting for "#workshop" makes sure the tags have been collected before "#work" is
        // clicked.
        waitFor { "#workshop" in it }

        click("#work")
        waitFor { "#work plan" in it && "#work/notes nested" in it && "#workshop other" !in it && "`#work` in code" !in it }
    }

    @Test
    fun tickingAChecklistBoxSavesTheToggledLine() {
        post(alice, "- [ ] buy milk\n- [x] done")
        start()
        waitFor { "buy milk" in it }

        // The first unticked box belongs to "buy milk"; the "done" line is already ticked.
        val box = nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        val saved = {
            runBlocking { (accounts.current()!!.getLocalMemos() as Success).value.single().content }
        }
        // Up to 200 rounds of 20 ms of looper time plus a 10 ms sleep; once the saved content
        // matches, the remaining rounds do nothing.
        repeat(200) {
            if (saved() != "- [x] buy milk\n- [x] done") ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS).also { Thread.sleep(10) }
        }
        assertEquals("- [x] buy milk\n- [x] done", saved())
    }

    @Test
    fun searchFindsTheMemosHoldingTheText() {
        post(alice, "Buy milk")
        post(alice, "call mum")
        start(Intent(Intent.ACTION_VIEW).putExtra("action", "search"))
        waitFor { "Back" in it }
        // The list behind the search screen syncs first. Its own sync may hold the account's lock
        // and need the main thread, so this one runs off it while the app runs.
        val sync = thread { runBlocking { accounts.current()!!.sync() } }
        // The main looper keeps running while the thread syncs, so the app's own work on the main
        // thread can finish.
        while (sync.isAlive) ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)

        val field = nodes().first { SemanticsProperties.EditableText in it.config }
        // Uppercase "MILK" must still find "Buy milk", so the search ignores case.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("MILK"))
        waitFor { "Buy milk" in it && "call mum" !in it }
    }

    @Test
    fun exploreListsThePublicAndProtectedMemosTheServerReturns() {
        // A second user, whose memos alice may see only through explore.
        val bob = ServerApis(server, "bob-token").v1(server.addUser("bob", "bob-token"))
        post(bob, "bob public", Visibility.PUBLIC)
        post(bob, "bob protected", Visibility.PROTECTED)
        post(bob, "bob private")
        post(alice, "alice private")
        start()
        waitFor { "alice private" in it }

        click("Explore")
        waitFor { "bob public" in it && "bob protected" in it && "alice private" !in it }
        // Absence cannot be awaited, so the private memo is checked once the visible ones are on
        // screen.
        assertFalse("bob private" in screen())
    }

    @Test
    fun archivedListsTheArchivedMemosOnly() {
        post(alice, "kept")
        val putAway = post(alice, "put away")
        // The true passed here archives "put away", leaving "kept" active.
        runBlocking { alice.updateMemo(putAway.remoteId, null, null, null, null, true, null as LocationUpdate?) }
        start()
        waitFor { "kept" in it }

        click("Archived")
        waitFor { "put away" in it && "kept" !in it }
    }
}
