/*
 * Runs the draft repository with no server, over a Room database, a file store and a session for
 * account "local". Memos are created with attachments, then edited, archived, restored and
 * deleted, and the tests check both the stored rows and the attachment files on disk. The helper
 * value() casts each Result to Success, so a failed call ends the test with a ClassCastException
 * rather than an assertion message.
 */
package unnamed

import android.net.Uri
import androidx.room.Room
import java.io.File
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.data.local.MoeMemosDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocalAccountTest {
    private val context = RuntimeEnvironment.getApplication()
    private val database = Room.databaseBuilder(context, MoeMemosDatabase::class.java, "moememos_database_localfirst").build()
    private val repository = DraftRepository(database.memoDao(), FileStore(context), LocalAccountSession("local"))

    @After
    fun close() = database.close()

    private fun <T> Result<T>.value() = (this as Success<T>).value

    @Test
    fun memosAreCreatedEditedArchivedAndDeletedWithoutAServer() = runBlocking {
        val picked = File(context.cacheDir, "photo.png").apply { writeText("png") }
        val attachment = repository.addResource("photo.png", parseMimeType("image/png"), Uri.fromFile(picked), null).value()
        val first = repository.createMemo("#idea first", Visibility.PRIVATE, listOf(attachment), false, null).value()
        val second = repository.createMemo("second", Visibility.PUBLIC, emptyList(), false, Location("Park", 1.0, 2.0)).value()
        assertEquals(listOf(attachment.identifier), first.resources.map { it.identifier })
        // The attachment's local URI must name an existing file as soon as addResource returns.
        assertTrue(File(Uri.parse(attachment.localUri).path!!).exists())

        repository.updateMemo(second.identifier, "second, edited", null, null, true, false, null)
        // The edited memo now lists ahead of the first one. Passing null for the location argument
        // keeps the stored location, as the next check shows.
        assertEquals(listOf("second, edited", "#idea first"), repository.getLocalMemos().value().map { it.content })
        assertEquals(Location("Park", 1.0, 2.0), repository.getMemo(second.identifier)?.location)

        repository.archiveMemo(second.identifier)
        // Archiving hides the memo from getLocalMemos, so only the first memo's identifier is
        // left.
        assertEquals(listOf(first.identifier), repository.getLocalMemos().value().map { it.identifier })
        repository.unarchiveMemo(second.identifier)
        assertEquals(2, repository.getLocalMemos().value().size)

        repository.deleteMemo(first.identifier)
        assertNull(repository.getMemo(first.identifier))
        // Deleting the memo also removes its attachment's file and its resource row, so
        // getAllResources ends empty.
        assertFalse(File(Uri.parse(attachment.localUri).path!!).exists())
        assertEquals(emptyList<Resource>(), repository.getAllResources().value())
    }

    @Test
    fun editingWithAnAttachmentListDropsTheAttachmentsLeftOut() = runBlocking {
        val file = File(context.cacheDir, "a.txt").apply { writeText("a") }
        val kept = repository.addResource("a.txt", null, Uri.fromFile(file), null).value()
        // Both resources come from the same source file but get distinct identifiers, which the
        // checks below rely on.
        val dropped = repository.addResource("b.txt", null, Uri.fromFile(file), null).value()
        val memo = repository.createMemo("with files", Visibility.PRIVATE, listOf(kept, dropped), false, null).value()

        // Null content leaves the text as it is. The list holding only kept detaches dropped and
        // removes it from getAllResources as well.
        val edited = repository.updateMemo(memo.identifier, null, listOf(kept), null, null, false, null).value()
        assertEquals(listOf(kept.identifier), edited.resources.map { it.identifier })
        assertEquals(listOf(kept.identifier), repository.getAllResources().value().map { it.identifier })
    }
}
