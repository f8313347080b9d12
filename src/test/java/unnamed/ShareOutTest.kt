/*
 * Exercises the memo card's share actions on a live MainActivity under Robolectric: shareMemoText
 * for text, and shareResource for attachments. The app's AppModule supplies the account service
 * and a NoteListViewModel, and userState fixes the local account key. offered() takes the chooser
 * the activity last started and returns the send intent inside it. share() starts the loading and
 * menuShown flags as true and returns them afterwards, so false to false means the share cleared
 * its progress and closed the menu.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import java.io.File
import java.time.Instant
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MainActivity
import me.obrivel.moememos.MoeMemosApp
import me.obrivel.moememos.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Sharing a memo's text and its attachments out of the app, as the memo card calls it. */
@RunWith(RobolectricTestRunner::class)
class ShareOutTest {
    private val app = RuntimeEnvironment.getApplication() as MoeMemosApp
    private val module = app.component as AppModule
    private val accounts = module.accountProvider.get() as AccountService
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val list = ModuleProvider(module, 3, 1.toByte()).get() as NoteListViewModel
    /**
     * The account key stays the local one, and emptyFlow supplies no further updates.
     */
    private val userState = UserState(mutableStateOf(AccountService.LOCAL_ACCOUNT_KEY), emptyFlow())

    private fun offered(): Intent {
        // nextStartedActivity removes the start it returns, so a second call sees a later start.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33, but it still works here.
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun share(resource: Resource): Pair<Boolean, Boolean> {
        val loading = mutableStateOf(true)
        val menuShown = mutableStateOf(true)
        // shareResource suspends, so runBlocking waits for it, including its download, before the
        // flags are read.
        runBlocking { shareResource(activity, resource, userState, list, loading, menuShown) }
        return loading.value to menuShown.value
    }

    @Test
    fun aMemosTextGoesOutAsPlainText() {
        val memo = Memo("m1", null, "local", "shared #text", Instant.now(), Visibility.PRIVATE, false, false, false, false, Instant.now(), null, null)
        // A plain-text memo goes out as ACTION_SEND with its raw content, hashtag included.
        shareMemoText(activity, memo)
        val sent = offered()
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("text/plain", sent.type)
        assertEquals("shared #text", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun anAttachmentGoesOutThroughTheFileProviderWithItsType() {
        val resource = runBlocking {
            accounts.addLocalAccount()
            // Three known bytes let the test compare the copy made for sharing later.
            val source = File(app.filesDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            (accounts.current()!!.addResource("photo.png", parseMimeType("image/png"), Uri.fromFile(source), null) as Success).value
        }
        assertEquals(false to false, share(resource))
        val sent = offered()
        assertEquals("image/png", sent.type)
        @Suppress("DEPRECATION")
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The test expects the content URI path shared/photo.png to match the copy in
        // cacheDir/shared, so the file provider serves it from the cache.
        assertEquals("content://me.obrivel.moememos.fileprovider/shared/photo.png", uri.toString())
        assertEquals(listOf(1, 2, 3), File(app.cacheDir, "shared/photo.png").readBytes().map { it.toInt() })
        // Masking with the flag checks that read permission is granted, whatever other flags are
        // set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun aFailedDownloadShowsItsMessage() {
        NotesServer().use { server ->
            val missing = Resource("r1", "9", "local", Instant.now(), "gone.txt", server.url + "file/missing", null, null, "m1")
            // Even when the share fails, both flags are reset.
            assertEquals(false to false, share(missing))
        }
        assertEquals(app.getString(R.string.share_attachment_failed), ShadowToast.getTextOfLatestToast())
        // peekNextStartedActivity does not consume the start. No start (null) passes too, since
        // null is not ACTION_CHOOSER.
        assertFalse(shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER)
    }
}
