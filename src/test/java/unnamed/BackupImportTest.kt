/*
 * Builds backup ZIPs in the cache directory and runs each through the importer's two steps:
 * preview, then restore into the local account. A ZIP either carries manifest.json, or it uses the
 * older layout with only dated file names under memos/ and attachments/. The manifest lists memos
 * and attachments, each with times, visibility, flags and, for attachments, a SHA-256. Tests
 * compare the summaries of both steps, the rows and files that land in the database, and a second
 * restore that adds nothing. They also check that preview throws on a checksum mismatch or on a
 * path that leaves the backup root.
 */
package unnamed

import android.net.Uri
import androidx.room.Room
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.data.local.MoeMemosDatabase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Importing a local backup ZIP into the local account, through LocalRepository as the app module builds it. */
@RunWith(RobolectricTestRunner::class)
class BackupImportTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Same database as AccountService uses, so memos restored by the importer show up in the
     * accounts' current repository.
     */
    private val database = Room.databaseBuilder(context, MoeMemosDatabase::class.java, "moememos_database_localfirst").build()
    private val accounts = AccountService(context, HttpClient(HttpClientBuilder()), database, FileStore(context), SettingsStore(context))
    /**
     * The importer writes into the same database as the account service above.
     */
    private val importer = LocalRepository(context, database, FileStore(context)).backupImporter()
    /**
     * Serves both as the attachment's content and as the input to its checksum.
     */
    private val photo = "photo bytes".toByteArray()

    @After
    fun close() = database.close()

    private fun <T> Result<T>.value() = (this as Success<T>).value

    /**
     * Each pair becomes one ZIP entry, written in the order given; the result is a file URI to the
     * temporary ZIP.
     */
    private fun zip(vararg entries: Pair<String, ByteArray>): Uri {
        val file = File.createTempFile("backup", ".zip", context.cacheDir)
        ZipOutputStream(file.outputStream()).use { out ->
            for ((name, bytes) in entries) {
                out.putNextEntry(ZipEntry(name))
                out.write(bytes)
                out.closeEntry()
            }
        }
        return Uri.fromFile(file)
    }

    /**
     * m1 is public and pinned and owns attachment a1; m2 is private. The attachment's size is
     * taken from photo, and its mime type is left null.
     */
    private fun manifest(sha256: String) = """
        {"createdAt":"2024-05-01T10:00:00Z",
         "memos":[
          {"id":"m1","path":"memos/m1.md","createTime":"2024-04-01T09:00:00Z","updateTime":"2024-04-02T09:00:00Z",
           "visibility":"PUBLIC","pinned":true,"archived":false,"location":null},
          {"id":"m2","path":"memos/m2.md","createTime":"2024-04-03T09:00:00Z","updateTime":"2024-04-03T09:00:00Z",
           "visibility":"PRIVATE","pinned":false,"archived":false,"location":null}],
         "attachments":[
          {"size":${photo.size},"id":"a1","memoId":"m1","path":"attachments/a1","mimeType":null,
           "createTime":"2024-04-01T09:00:00Z","filename":"photo.jpg","sha256":"$sha256"}]}
    """.toByteArray()

    /**
     * By default the checksum is the hex SHA-256 of photo, so it matches the attachment entry; a
     * test passes another value to damage it.
     */
    private fun backup(sha256: String = BackupFiles.toHex(MessageDigest.getInstance("SHA-256").digest(photo))) = zip(
        "manifest.json" to manifest(sha256),
        "memos/m1.md" to "first #memo".toByteArray(),
        "memos/m2.md" to "second memo".toByteArray(),
        "attachments/a1" to photo,
    )

    @Test
    fun aBackupPreviewsAndRestoresItsMemosAndAttachment() = runBlocking {
        accounts.addLocalAccount()

        // restore consumes the preview that was taken first; both summaries are compared whole.
        val preview = importer.preview(backup())
        assertEquals(ImportSummary(false, 2, 1, 0, 0), preview.summary)
        assertEquals(RestoreSummary(2, 0, 1, 0), importer.restore(preview))

        val repository = accounts.current()!!
        assertEquals(setOf("first #memo", "second memo"), repository.getLocalMemos().value().map { it.content }.toSet())
        assertEquals(Visibility.PUBLIC to true, repository.getMemo("m1")!!.let { it.visibility to it.pinned })
        val attachment = repository.getAllResources().value().single()
        // The manifest gives no mime type, yet the restored attachment reports image/jpeg for
        // photo.jpg.
        assertEquals("photo.jpg" to "image/jpeg", attachment.filename to attachment.mimeType)
        assertEquals("m1", attachment.memoId)
        // The attachment URI is a file path whose bytes equal the ZIP entry.
        assertArrayEquals(photo, File(Uri.parse(attachment.uri).path!!).readBytes())
        // The directory the preview unpacked into is removed once the restore is done.
        assertTrue(!preview.backupRoot.exists())
    }

    @Test
    fun restoringTheSameBackupAgainAddsNothing() = runBlocking {
        importer.restore(importer.preview(backup()))

        val again = importer.preview(backup())
        // The second preview already finds both memos in the database.
        assertEquals(2, again.summary.existingMemoCount)
        assertEquals(RestoreSummary(0, 2, 0, 1), importer.restore(again))
        // Nothing is duplicated: there are still two memo rows and one resource row.
        assertEquals(2, database.memoDao().getAllMemos(AccountService.LOCAL_ACCOUNT_KEY).size)
        assertEquals(1, database.memoDao().getResources(AccountService.LOCAL_ACCOUNT_KEY).size)
    }

    @Test
    fun aWrongChecksumOrAPathOutsideTheRootIsRefused() = runBlocking {
        // A checksum that doesn't match photo; preview suspends, so it runs inside runBlocking
        // within assertThrows.
        val damaged = assertThrows(IllegalArgumentException::class.java) { runBlocking { importer.preview(backup("0".repeat(64))) } }
        assertEquals("Damaged attachment: photo.jpg", damaged.message)

        // An entry whose path climbs above the root with ".." is refused even when no manifest is
        // present.
        val escaping = zip("memos/../../evil.md" to "x".toByteArray())
        val outside = assertThrows(IllegalArgumentException::class.java) { runBlocking { importer.preview(escaping) } }
        assertEquals("Backup entry path is outside the backup: memos/../../evil.md", outside.message)
        // Neither refused preview leaves memos behind.
        assertEquals(0, database.memoDao().getAllMemos(AccountService.LOCAL_ACCOUNT_KEY).size)
    }

    @Test
    fun anOlderBackupWithoutManifestIsReadFromItsFileNames() = runBlocking {
        // Without a manifest, the memo is named by date and time, and its attachment sits in a
        // folder of the same name; readme.txt lies outside both folders.
        val preview = importer.preview(zip(
            "memos/20240102-103000.md" to "old memo".toByteArray(),
            "attachments/20240102-103000/note.txt" to photo,
            "readme.txt" to "not part of it".toByteArray(),
        ))
        assertEquals(ImportSummary(true, 1, 1, 0, 1), preview.summary)

        assertEquals(RestoreSummary(1, 0, 1, 0), importer.restore(preview))
        val memo = database.memoDao().getAllMemos(AccountService.LOCAL_ACCOUNT_KEY).single()
        assertEquals("old memo", memo.content)
        // The attachment is tied to the memo that shares its date-time name.
        assertEquals(memo.identifier, database.memoDao().getResources(AccountService.LOCAL_ACCOUNT_KEY).single().memoId)
    }
}
