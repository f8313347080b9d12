/*
 * Checks that the memo DAO finds a memo by remote id only within the account it is given. Two
 * memos share remote id "memos/7" under accounts "a" and "b", and a third in "a" has no remote id.
 * The database is built with all declared migrations and closed after the test.
 */
package unnamed

import androidx.room.Room
import java.time.Instant
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.data.local.MoeMemosDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemoByRemoteIdTest {
    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MoeMemosDatabase::class.java, "moememos_database_localfirst")
        .addMigrations(*MoeMemosDatabase.MIGRATIONS).build()
    private val dao = database.memoDao()

    @After
    fun close() = database.close()

    /**
     * Only the identifier, remote id and account vary between rows, so lookups can differ only by
     * those three.
     */
    private fun memo(id: String, remoteId: String?, account: String) =
        Memo(id, remoteId, account, "memo $id", Instant.ofEpochMilli(1000), Visibility.PUBLIC, false, false,
            false, false, Instant.ofEpochMilli(2000), null, null)

    @Test
    fun memoIsFoundByRemoteIdWithinItsAccount() = runBlocking {
        dao.saveMemo(memo("1", "memos/7", "a"))
        dao.saveMemo(memo("2", "memos/7", "b"))
        dao.saveMemo(memo("3", null, "a"))

        assertEquals("1", dao.getMemoByRemoteId("memos/7", "a")?.identifier)
        assertEquals("2", dao.getMemoByRemoteId("memos/7", "b")?.identifier)
        // An unknown remote id gives null, not an exception.
        assertNull(dao.getMemoByRemoteId("memos/8", "a"))
    }
}
