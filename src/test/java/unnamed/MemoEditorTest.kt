/*
 * Drives the memo editor through intents sent to MainActivity: a new memo, an edit of a saved
 * memo, and text and files shared in, with alice logged in to NotesServer. Each test starts the
 * activity with an intent, waits for the editor to load and focus its field, then types and saves.
 * Results are checked through a direct v1 client on the server, through the account's local memos,
 * or through the draft kept in the current account's settings. The location tests enable the GPS
 * provider on the shadow LocationManager, feed it a fix and answer the activity's permission
 * request by hand. Setup registers the test key store when absent, logs in and restarts the
 * Compose dispatcher; the server is closed after each test.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import java.io.File
import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MainActivity
import me.obrivel.moememos.MoeMemosApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The memo editor through MainActivity, against the notes server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MemoEditorTest {
    private val app = RuntimeEnvironment.getApplication() as MoeMemosApp
    private val module = app.component as AppModule
    private val accounts = module.accountProvider.get() as AccountService
    private val settings = module.settingsProvider.get() as SettingsStore
    private val server = NotesServer("0.25.0")
    private val aliceId = server.addUser("alice", "alice-token")
    /**
     * This client reads alice's memos straight from the server for the checks.
     */
    private val remote = ServerApis(server, "alice-token").v1(aliceId)

    @Before
    fun logIn() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        runBlocking { accounts.login(server.url, "alice-token") }
        restartComposeDispatcher()
    }

    @After
    fun stop() = server.close()

    private fun start(intent: Intent): Pair<ActivityController<MainActivity>, ComposeDriver> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return controller to ComposeDriver(controller.get())
    }

    /** Waits for the editor, and for its field to take the focus it asks for once loaded. */
    private fun ComposeDriver.opened(text: String = "") {
        // Waits until Save shows and the field holds the expected text, then runs eight rounds of
        // idling and 50 ms sleeps so the focus request lands before any typing.
        waitUntil { "Save" in texts() && field() == text }
        repeat(8) {
            idle()
            Thread.sleep(50)
        }
    }

    private fun newMemo() = Intent("me.obrivel.moememos.action.NEW_MEMO")

    private fun onServer() = runBlocking { (remote.listMemos() as Success).value }

    private fun local() = runBlocking { (accounts.current()!!.getLocalMemos() as Success).value }

    /**
     * Null when there is no current account; the draft is stored per account in its settings.
     */
    private fun draft() = runBlocking { settings.currentAccount.first()?.settings?.draft }

    @Test
    fun aNewMemoWithATagReachesTheListAndTheServerAndItsEditFollows() {
        val (controller, ui) = start(newMemo())
        ui.opened()
        ui.type("buy #milk")
        ui.click("Save")
        // Saving closes the editor.
        ui.waitUntil { onServer().map { it.content } == listOf("buy #milk") && "Save" !in ui.texts() }
        val list = ViewModelProvider(controller.get())[NoteListViewModel::class.java]
        // The list's view model in the same activity must show the new memo as well.
        ui.waitUntil { list.items.map { it.content } == listOf("buy #milk") }

        // newIntent hands the edit action to the running activity. memoId is the local identifier,
        // not the server's remote id.
        controller.newIntent(Intent("me.obrivel.moememos.action.EDIT_MEMO").putExtra("memoId", local().single().identifier))
        ui.opened("buy #milk")
        ui.type("buy #milk and #bread")
        ui.click("Save")
        ui.waitUntil { onServer().map { it.content } == listOf("buy #milk and #bread") }
        // After saving the edit, the local copy matches the server's.
        assertEquals(listOf("buy #milk and #bread"), local().map { it.content })
    }

    @Test
    fun leavingKeepsTheDraftAndSavingClearsIt() {
        val (controller, ui) = start(newMemo())
        ui.opened()
        ui.type("half a thought")
        // Back leaves the editor without saving, and the typed text must end up in the draft.
        controller.get().onBackPressedDispatcher.onBackPressed()
        ui.waitUntil { draft() == "half a thought" && "Save" !in ui.texts() }

        controller.newIntent(newMemo())
        ui.opened("half a thought")
        ui.click("Save")
        // Saving a reopened draft leaves the stored draft as "" and stores the memo.
        ui.waitUntil { draft() == "" && local().map { it.content } == listOf("half a thought") }
    }

    @Test
    fun theToolbarTogglesAChecklistLineAndAddsATag() {
        val (_, ui) = start(newMemo())
        ui.opened()
        ui.type("milk")
        ui.click("Checklist")
        // The first tap turns the line into an unticked item, the second ticks it, and "#" is
        // appended at the end, so "- [x] milk" becomes "- [x] milk#".
        assertEquals("- [ ] milk", ui.field())
        ui.click("Checklist")
        assertEquals("- [x] milk", ui.field())
        ui.click("#")
        assertEquals("- [x] milk#", ui.field())
    }

    /** Opens the location form, taps its fetch button and answers the permission request it makes. */
    private fun askForLocation(controller: ActivityController<MainActivity>, ui: ComposeDriver, grant: Boolean): ScreenNodes {
        ui.click("Location")
        val form = ScreenNodes(controller.get())
        form.click("Use current location")
        // lastRequestedPermission holds the code and permissions of the request the form just
        // made. The answer gives every requested permission the same result.
        val request = shadowOf(controller.get()).lastRequestedPermission
        // Granting must also change the shadow app's permission state, so later permission checks
        // pass as well as the callback.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val answer = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { answer })
        return form
    }

    @Test
    fun aRefusedLocationPermissionShowsWhy() {
        val (controller, ui) = start(newMemo())
        ui.opened()
        val form = askForLocation(controller, ui, grant = false)
        form.waitUntil { form.has("Location permission denied") }
    }

    @Test
    fun aGrantedLocationIsNamedSavedAndLaterRemoved() {
        val manager = app.getSystemService(LocationManager::class.java)
        // A GPS fix at latitude 52.5 and longitude 13.4 is stamped with the current time before
        // the editor starts.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5
            longitude = 13.4
            time = System.currentTimeMillis()
        })
        val (controller, ui) = start(newMemo())
        ui.opened()
        ui.type("picnic")
        val form = askForLocation(controller, ui, grant = true)
        // The form's three fields follow the editor's own.
        form.waitUntil {
            // The place field shows the coordinates to six decimal places with degree signs, and
            // the other two fields show the plain numbers.
            form.all().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }.takeLast(3) == listOf("52.500000°, 13.400000°", "52.5", "13.4")
        }
        form.type("Place name", "Park")
        form.click("Close")
        ui.click("Save")
        // The typed place name replaces the coordinate text, so the server holds Location("Park",
        // 52.5, 13.4).
        ui.waitUntil { onServer().singleOrNull()?.location == Location("Park", 52.5, 13.4) && "Save" !in ui.texts() }

        controller.newIntent(Intent("me.obrivel.moememos.action.EDIT_MEMO").putExtra("memoId", local().single().identifier))
        ui.opened("picnic")
        ui.click("Location")
        // form reads nodes from the whole activity, so it still finds the reopened location form.
        form.click("Remove location")
        form.click("Close")
        ui.click("Save")
        // Removing the location and saving clears it on the server as well.
        ui.waitUntil { onServer().single().location == null }
    }

    @Test
    fun sharedTextAndFilesOpenTheEditorAndBecomeOneMemo() {
        val files = listOf("a.txt", "b.txt").map { name -> File(app.filesDir, name).apply { writeText(name) } }
        // One ACTION_SEND_MULTIPLE carries the text and two file URIs; the editor must list both
        // files and put the text in its field.
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            .putExtra(Intent.EXTRA_TEXT, "from elsewhere")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { Uri.fromFile(it) }))
        val (_, ui) = start(intent)
        ui.waitUntil { ui.texts().containsAll(listOf("a.txt", "b.txt")) && ui.field() == "from elsewhere" }
        ui.click("Save")
        // Saving creates a single memo on the server with both attachments.
        ui.waitUntil { onServer().any { it.content == "from elsewhere" && it.resources.size == 2 } }
        assertEquals(setOf("a.txt", "b.txt"), onServer().single().resources.map { it.filename }.toSet())
    }

    @Test
    fun aSharedFileThatCannotBeReadShowsWhyAndKeepsTheText() {
        val missing = Uri.fromFile(File(app.filesDir, "missing.txt"))
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "see file").putExtra(Intent.EXTRA_STREAM, missing)
        val (_, ui) = start(intent)
        // A stream that cannot be read shows a toast naming the file; the text stays and the file
        // is not listed.
        ui.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("missing.txt") == true }
        assertEquals("see file", ui.field())
        assertEquals(false, "missing.txt" in ui.texts())
    }
}
