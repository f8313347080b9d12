/*
 * Drives the memo card's actions in MainActivity: pin, archive, unarchive, delete, share, and
 * tapping attachments, for an account logged in to NotesServer and, in the last test, for a local
 * account. Before each test the account logs in with alice's token, the Compose dispatcher is
 * restarted and FileProvider's cached roots are cleared. After each test the activity is torn down
 * if it was started, the server is closed and the cache is cleared again. Memos are written
 * through the current account with two attachments. start then launches the activity and waits
 * until the given texts show and the list is no longer refreshing. Results are read back from the
 * account's local memos, from a separate v1 client on the server, or from the intents the activity
 * started.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.security.Security
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MainActivity
import me.obrivel.moememos.MoeMemosApp
import me.obrivel.moememos.ui.media.MediaViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The memo card's menu and attachments, from MainActivity, for an account on the server stand-in and a local one. */
@RunWith(RobolectricTestRunner::class)
class MemoCardTest {
    private val app = RuntimeEnvironment.getApplication() as MoeMemosApp
    private val accounts = (app.component as AppModule).accountProvider.get() as AccountService
    private val server = NotesServer("0.25.0")
    /**
     * This client reads the server directly as alice, so server-side checks do not pass through
     * the app's own store.
     */
    private val remote = ServerApis(server, "alice-token").v1(server.addUser("alice", "alice-token"))
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var ui: ComposeDriver

    @Before
    fun logIn() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        runBlocking { accounts.login(server.url, "alice-token") }
        restartComposeDispatcher()
        forgetFileProviderRoots()
    }

    @After
    fun stop() {
        // controller is lateinit and is set only by start, so a test that fails before starting
        // skips the teardown.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        server.close()
        forgetFileProviderRoots()
    }

    /** FileProvider keeps its roots for the whole JVM, and each test has new directories. */
    private fun forgetFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** A memo written through the account, with a picture and a text file attached. */
    private fun memo(content: String): Memo = runBlocking {
        val account = accounts.current()!!
        // Each attachment is a file in filesDir whose bytes are its own name; for example,
        // "photo.png" holds the 9 bytes of that string.
        fun attach(name: String, type: String) = runBlocking {
            val file = File(app.filesDir, name).apply { writeBytes(name.toByteArray()) }
            (account.addResource(name, parseMimeType(type), Uri.fromFile(file), null) as Success).value
        }
        (account.createMemo(content, Visibility.PRIVATE, listOf(attach("photo.png", "image/png"), attach("notes.txt", "text/plain")), false, null) as Success).value
    }

    private fun start(vararg shown: String) {
        controller = withoutInfiniteAnimations { Robolectric.buildActivity(MainActivity::class.java).setup() }
        ui = ComposeDriver(controller.get())
        // The list syncs the account as it opens, holding the account; a change waits for that.
        val list = ViewModelProvider(controller.get())[NoteListViewModel::class.java]
        // Waiting for isRefreshing to turn false as well as for the texts means menu actions begin
        // only after the opening sync has let go of the account.
        ui.waitUntil { ui.texts().containsAll(shown.toList()) && !list.isRefreshing.value }
    }

    /** Picks [item] in the menu of the card showing [text]. */
    private fun menu(text: String, item: String) {
        // Every card has its own More button, so near = text picks the one on the card showing
        // text.
        ui.click("More", near = text)
        ui.click(item)
    }

    private fun local() = runBlocking { (accounts.current()!!.getLocalMemos() as Success).value }

    private fun onServer() = runBlocking { (remote.listMemos() as Success).value }

    private fun offered(): Intent {
        // nextStartedActivity takes the latest started intent off the queue. Shares go out wrapped
        // in a chooser, so the real intent is read from its EXTRA_INTENT.
        val chooser = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun aPinnedMemoGoesFirstUntilUnpinned() {
        memo("older memo")
        memo("newer memo")
        start("older memo", "newer memo")

        menu("older memo", "Pin")
        // Pinning must both move the older memo above the newer one and reach the server.
        ui.waitUntil { ui.texts().indexOf("older memo") < ui.texts().indexOf("newer memo") }
        ui.waitUntil { onServer().single { it.content == "older memo" }.pinned }
        menu("older memo", "Unpin")
        // Once unpinned, the memos return to newest-first order.
        ui.waitUntil { ui.texts().indexOf("newer memo") < ui.texts().indexOf("older memo") }
    }

    @Test
    fun anArchivedMemoShowsInArchivedAndComesBackUnarchived() {
        memo("kept")
        memo("put away")
        start("kept", "put away")

        menu("put away", "Archive")
        ui.waitUntil { "put away" !in ui.texts() }
        ui.click("Menu")
        ui.click("Archived")
        ui.waitUntil { "put away" in ui.texts() && "kept" !in ui.texts() }
        menu("put away", "Unarchive")
        ui.waitUntil { "put away" !in ui.texts() }
        // After unarchiving, the memo is back among the account's active local memos.
        ui.waitUntil { local().any { it.content == "put away" } }
    }

    @Test
    fun aDeletedMemoLeavesTheListAndTheServer() {
        memo("gone soon")
        start("gone soon")

        menu("gone soon", "Delete")
        // One wait covers the card, the local store and the server, so the test passes only when
        // the delete has reached all three.
        ui.waitUntil { "gone soon" !in ui.texts() && local().none { it.content == "gone soon" } && onServer().none { it.content == "gone soon" } }
    }

    @Test
    fun shareOffersTheMemosText() {
        memo("share me")
        start("share me")

        menu("share me", "Share")
        val sent = offered()
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("share me", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun tappingThePictureOpensTheViewerOnIt() {
        val memo = memo("with a picture")
        start("with a picture", "photo.png")

        ui.click("photo.png")
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(MediaViewerActivity::class.java.name, opened.component!!.className)
        val picture = memo.resources.single { it.filename == "photo.png" }
        // The viewer receives the picture's path as the only entry of EXTRA_URLS.
        assertEquals(listOf(picture.path), opened.getStringArrayListExtra(MediaViewerActivity.EXTRA_URLS))
    }

    @Test
    fun tappingTheFileNameSharesTheFile() {
        memo("with a file")
        start("with a file", "notes.txt")

        ui.click("notes.txt")
        // The file share starts its chooser asynchronously, so the test waits for a started
        // activity before taking it.
        ui.waitUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val file = offered().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI is built under the app's fileprovider authority and its "shared" root, which is
        // why the roots cache is cleared per test.
        assertEquals("content://me.obrivel.moememos.fileprovider/shared/notes.txt", file.toString())
    }

    @Test
    fun aLocalAccountsMemoIsPinnedArchivedAndDeletedFromItsCard() {
        // The local account is added after the login in setup, and every memo and card action that
        // follows goes through accounts.current().
        runBlocking { accounts.addLocalAccount() }
        memo("on this device")
        start("on this device", "photo.png", "notes.txt")

        menu("on this device", "Pin")
        ui.waitUntil { local().single { it.content == "on this device" }.pinned }
        menu("on this device", "Archive")
        ui.waitUntil { local().none { it.content == "on this device" } && "on this device" !in ui.texts() }
        ui.click("Menu")
        ui.click("Archived")
        menu("on this device", "Delete")
        ui.waitUntil { "on this device" !in ui.texts() }
        // The memo was archived when it was deleted, so the check reads getAllMemos rather than
        // the active list.
        assertTrue(runBlocking { (accounts.current()!!.getAllMemos() as Success).value }.none { it.content == "on this device" })
    }
}
