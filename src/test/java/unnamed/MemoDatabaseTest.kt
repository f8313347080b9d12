/*
 * Exercises the memo DAO directly on a Room database built with all migrations. The tests cover
 * the order and account scope of active memos, an update guarded by the stored last-modified time,
 * and resources attached to a memo and then marked as uploaded. Each test saves a few rows, calls
 * the queries and asserts on identifiers or single fields. The database is closed after each test.
 */
package unnamed

import androidx.room.Room
import java.time.Instant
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
class MemoDatabaseTest {
    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MoeMemosDatabase::class.java, "moememos_database_localfirst")
        .addMigrations(*MoeMemosDatabase.MIGRATIONS).build()
    private val dao = database.memoDao()

    @After
    fun close() = database.close()

    /**
     * lastModified equals the creation date. Only memo "2" carries a location, so one row is
     * enough to check that a location survives the round trip.
     */
    private fun memo(id: String, date: Long, pinned: Boolean = false, archived: Boolean = false, account: String = "a") =
        Memo(id, null, account, "memo $id", Instant.ofEpochMilli(date), Visibility.PRIVATE, pinned, archived,
            true, false, Instant.ofEpochMilli(date), null, if (id == "2") Location("Home", 1.5, 2.5) else null)

    @Test
    fun activeMemosArePinnedFirstThenNewestAndScopedToTheAccount() = runBlocking {
        dao.saveMemo(memo("1", 1000))
        dao.saveMemo(memo("2", 2000))
        dao.saveMemo(memo("3", 500, pinned = true))
        dao.saveMemo(memo("4", 3000, archived = true))
        dao.saveMemo(memo("5", 4000, account = "b"))

        // Memo 3 is the oldest but pinned, so it comes first; then 2 at 2000 ms comes before 1 at
        // 1000 ms. Memo 4 is archived and memo 5 belongs to account "b", so both are left out.
        assertEquals(listOf("3", "2", "1"), dao.getNonArchivedMemos("a").map { it.identifier })
        // getAllMemos keeps archived memo 4 and drops only memo 5, which belongs to account "b".
        assertEquals(5 - 1, dao.getAllMemos("a").size)
        assertEquals(Location("Home", 1.5, 2.5), dao.getMemo("2", "a")?.location)
        assertNull(dao.getMemo("5", "a"))
    }

    @Test
    fun memoUpdatesOnlyWhenItsStoredTimestampIsUnchanged() = runBlocking {
        dao.saveMemo(memo("1", 1000))
        val edited = memo("1", 1000).copy(content = "edited", lastModified = Instant.ofEpochMilli(5000))

        // The stored lastModified is 1000 ms. Passing 999 does not match, so nothing is written
        // and false comes back; passing 1000 matches, so the row is written and true comes back.
        assertFalse(dao.updateMemoIfUnchanged(edited, Instant.ofEpochMilli(999)))
        assertEquals("memo 1", dao.getMemo("1", "a")?.content)
        assertTrue(dao.updateMemoIfUnchanged(edited, Instant.ofEpochMilli(1000)))
        assertEquals("edited", dao.getMemo("1", "a")?.content)
    }

    @Test
    fun resourcesAttachToAMemoAndKeepTheirLocalCopyOnceUploaded() = runBlocking {
        val file = Resource("r1", null, "a", Instant.ofEpochMilli(10), "a.png", "file:///a.png", null, "image/png", null)
        dao.saveResource(file)
        dao.attachResource(file, "m1", "a")
        assertEquals(listOf("r1"), dao.getResourcesForMemo("m1", "a").map { it.identifier })

        // The returned row keeps the local URI next to the new remote id, so the file stays
        // readable without the server.
        val uploaded = dao.markResourceUploaded("r1", "a", "resources/9", "http://server/file/9")!!
        assertEquals("resources/9", dao.getResource("r1", "a")?.remoteId)
        assertEquals("file:///a.png", uploaded.localUri)
        // An unknown resource identifier gives null.
        assertNull(dao.markResourceUploaded("missing", "a", "x", "y"))
    }
}
