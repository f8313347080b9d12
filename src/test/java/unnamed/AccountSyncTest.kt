/*
 * Drives AccountService against an in-process NotesServer that has one user, alice, and checks
 * login, account switching and removal, and the two-way sync of a server account's memos. Each
 * test logs in through the service and takes its current repository. It then changes memos
 * locally, on the server through a separate data source, or directly in the Room rows, and finally
 * calls sync and compares both sides. The database, server and service belong to one test instance
 * and are closed after each test. The key-store provider is registered before each test if it is
 * missing.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.security.Security
import java.time.Instant
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.data.local.MoeMemosDatabase
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Accounts and the local-first memos of a server account, as AccountService wires them. */
@RunWith(RobolectricTestRunner::class)
class AccountSyncTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A 0.25.0 server keeps the /api/v1 paths, as InstanceVersionInterceptorTest checks for that
     * version.
     */
    private val server = NotesServer(version = "0.25.0")
    /**
     * The id returned here selects alice's v1 data source below.
     */
    private val aliceId = server.addUser("alice", "alice-token")
    /**
     * A named, file-backed Room database shared by AccountService and the direct DAO edits in the
     * tests; stop closes it after each test.
     */
    private val database = Room.databaseBuilder(context, MoeMemosDatabase::class.java, "moememos_database_localfirst").build()
    private val accounts = AccountService(context, HttpClient(HttpClientBuilder()), database, FileStore(context), SettingsStore(context))
    /**
     * Talks to the server directly, outside the repository, so tests can make server-side changes
     * and read back what a sync pushed.
     */
    private val remote = ServerApis(server, "alice-token").v1(aliceId)

    @Before
    fun installKeyStore() {
        // Checking first keeps the provider registered once, even when several tests run in the
        // same JVM.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
    }

    @After
    fun stop() {
        database.close()
        server.close()
    }

    /**
     * A failed Result is not a Success, so the cast throws and fails the test at that point.
     */
    private fun <T> Result<T>.value() = (this as Success<T>).value

    @Test
    fun aWrongTokenKeepsNoAccountAndTheRightOneBecomesCurrent() = runBlocking {
        val denied = accounts.login(server.url, "wrong")
        // The rejected login surfaces as an HttpError carrying the 401 response, and the account
        // list stays empty.
        assertEquals(401, (denied as HttpError).response.code())
        assertEquals(emptyList<Any>(), accounts.accounts.first())

        assertTrue(accounts.login(server.url, "alice-token") is Success)
        accounts.addLocalAccount()
        assertTrue(accounts.current() is DraftRepository)
        // The server account is listed first even though the local account was added after it.
        val serverKey = accounts.accounts.first().first().accountKey
        accounts.switchAccount(serverKey)
        assertTrue(accounts.current() is ResourceSyncRepository)

        accounts.removeAccount(serverKey)
        // Removing the server account leaves only the local one.
        assertEquals(listOf(AccountService.LOCAL_ACCOUNT_KEY), accounts.accounts.first().map { it.accountKey })
    }

    @Test
    fun memosWrittenOfflineAndOnTheServerMeetOnSync() = runBlocking {
        accounts.login(server.url, "alice-token")
        val repository = accounts.current()!!
        val local = repository.createMemo("written offline", Visibility.PRIVATE, emptyList(), true, null).value()
        remote.createMemo("written on the server", Visibility.PUBLIC, emptyList(), null, null)

        // A single sync pushes the offline memo and pulls the server one; contents are compared as
        // sets because their order is not checked.
        assertTrue(repository.sync() is Success)

        assertEquals(setOf("written offline", "written on the server"), remote.listMemos().value().map { it.content }.toSet())
        assertEquals(setOf("written offline", "written on the server"), repository.getLocalMemos().value().map { it.content }.toSet())
        assertEquals(0, repository.getState().value.count)

        // Archive and delete are each pushed by the next sync: first the memo shows in the
        // server's archived list, then it is gone from it.
        repository.archiveMemo(local.identifier)
        repository.sync()
        assertEquals(listOf("written offline"), remote.listArchivedMemos().value().map { it.content })
        repository.deleteMemo(local.identifier)
        repository.sync()
        assertEquals(emptyList<MemoInput>(), remote.listArchivedMemos().value())
    }

    @Test
    fun aMemoEditedThenDeletedOfflineIsDeletedOnTheServer() = runBlocking {
        accounts.login(server.url, "alice-token")
        val repository = accounts.current()!!
        val memo = repository.createMemo("kept until synced", Visibility.PRIVATE, emptyList(), true, null).value()
        // Syncing first gives the memo a server copy, so the forged row below refers to an
        // existing remote memo.
        repository.sync()
        // The rows as an offline edit and delete leave them, their pushes having failed.
        val dao = database.memoDao()
        val stored = dao.getMemo(memo.identifier, memo.accountKey)!!
        dao.saveMemo(stored.copy(content = "edited offline", needsSync = true, isDeleted = true, lastModified = Instant.now()))

        // The sync must delete the server copy and drop the local row, even though the row also
        // carries an unpushed edit.
        assertTrue(repository.sync() is Success)
        assertEquals(emptyList<MemoInput>(), remote.listMemos().value())
        assertFalse(repository.getLocalMemos().value().any { it.identifier == memo.identifier })
    }

    @Test
    fun aConflictingEditKeepsItsAttachmentNotYetUploaded() = runBlocking {
        accounts.login(server.url, "alice-token")
        val repository = accounts.current()!!
        val memo = repository.createMemo("first", Visibility.PRIVATE, emptyList(), true, null).value()
        // This sync links the local memo to its server copy, so stored.remoteId is set.
        repository.sync()
        val dao = database.memoDao()
        val stored = dao.getMemo(memo.identifier, memo.accountKey)!!
        // The server compares change times in whole seconds, so waiting over one second makes the
        // server edit count as newer.
        Thread.sleep(1100)
        // The last argument is a null typed as LocationUpdate?, so the call resolves to the
        // overload taking that type.
        remote.updateMemo(stored.remoteId!!, "edited on the server", null, null, null, null, null as LocationUpdate?)
        // An offline edit that attached a file, not yet pushed.
        val file = File(context.filesDir, "attached.txt").apply { writeText("attached") }
        dao.saveMemo(stored.copy(content = "edited here", needsSync = true, lastModified = Instant.now()))
        dao.saveResource(Resource("attached", null, memo.accountKey, Instant.now(), "attached.txt", Uri.fromFile(file).toString(), null, "text/plain", memo.identifier))

        assertTrue(repository.sync() is Success)
        // The local edit reaches the server with exactly one resource, and the file on disk is
        // still there afterwards.
        assertEquals(1, remote.listMemos().value().single { it.content == "edited here" }.resources.size)
        assertTrue(file.exists())
    }

    @Test
    fun anEditOnBothSidesKeepsTheLocalOneAsANewMemo() {
        // use closes the 0.21.0 server when the block ends.
        NotesServer(version = "0.21.0").use { legacyServer ->
            legacyServer.addUser("alice", "alice-token")
            editOnBothSides(legacyServer, ServerApis(legacyServer, "alice-token").legacy())
        }
    }

    @Test
    fun anEditOnBothSidesOfAV1ServerKeepsBoth() = editOnBothSides(server, remote)

    /** A server tells a remote edit apart by when the memo last changed, in whole seconds. */
    private fun editOnBothSides(server: NotesServer, remote: NoteDataSource) = runBlocking {
        assertTrue(accounts.login(server.url, "alice-token") is Success)
        val repository = accounts.current()!!
        val memo = repository.createMemo("first", Visibility.PRIVATE, emptyList(), true, null).value()
        repository.sync()
        // The remote id exists only after the first sync has pushed the memo.
        val remoteId = repository.getMemo(memo.identifier)!!.remoteId!!

        // This wait pushes the server edit's time at least one whole second past the first sync.
        Thread.sleep(1100)
        remote.updateMemo(remoteId, "edited on the server", null, null, null, null, null as LocationUpdate?)
        repository.updateMemo(memo.identifier, "edited here", null, null, null, true, null)
        assertTrue(repository.sync() is Success)

        val contents = setOf("edited on the server", "edited here")
        // Both contents on both sides: the server edit is kept, and the local edit survives as a
        // memo of its own.
        assertEquals(contents, repository.getLocalMemos().value().map { it.content }.toSet())
        assertEquals(contents, remote.listMemos().value().map { it.content }.toSet())
    }
}
