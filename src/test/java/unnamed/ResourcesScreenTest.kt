/*
 * Signs alice in, uploads an image and a text file as resources, then starts MainActivity and
 * sends it the "resource" route to open the gallery. The image tile must show and open
 * MediaViewerActivity while the text file is hidden. The Files tab must then show the text file
 * and hide the image.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.security.Security
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MainActivity
import me.obrivel.moememos.ui.media.MediaViewerActivity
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
import org.robolectric.Shadows.shadowOf

/** The resources gallery, reached from MainActivity, for an account on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResourcesScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = NotesServer(version = "0.25.0")
    private val accounts get() = accountService(app)

    @Before
    fun setUp() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        server.addUser("alice", "alice-token")
        // Restarting the Compose dispatcher lets effects run in this test even if an earlier test
        // left a dispatch posted.
        restartComposeDispatcher()
    }

    @After
    fun stop() = server.close()

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    @Test
    fun theGalleryShowsTheImagesAndSwitchedTheOtherFiles() {
        runBlocking {
            // The login must return Success before any resource can be added to the current
            // account.
            assertTrue(accounts.login(server.url, "alice-token") is Success)
            for ((name, type) in listOf("photo.png" to "image/png", "notes.txt" to "text/plain")) {
                // Each file holds its own name as text and is passed as a file Uri.
                val file = File(app.filesDir, name).apply { writeText(name) }
                accounts.current()!!.addResource(name, parseMimeType(type), Uri.fromFile(file), null)
            }
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = ScreenNodes(controller.get())
        // The route is emitted only once the activity collects navigationEvents, so the emission
        // has a subscriber.
        screen.waitUntil { controller.get().navigationEvents.subscriptionCount.value > 0 }
        // The emission runs in a main-thread coroutine, since the test thread itself isn't in one.
        GlobalScope.launch(Dispatchers.Main) { controller.get().navigationEvents.emit("resource") }

        // The tile shows the file's name until its image loads, then as the image's description.
        val driver = ComposeDriver(controller.get())
        driver.waitUntil { "photo.png" in driver.texts() }
        driver.click("photo.png")
        assertFalse(screen.has("notes.txt"))
        // The image click must have started MediaViewerActivity.
        assertEquals(MediaViewerActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)

        screen.click("Files")
        screen.waitUntil { screen.has("notes.txt") }
        assertFalse(screen.has("photo.png"))
        // The activity is taken down through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }
}
