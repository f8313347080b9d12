/*
 * Tests the memo DAO on the app's Room database, built with its migrations. getMemos for account
 * "a" must return only memos that are neither archived nor deleted, newest first, each with its
 * own resources. Saving 1000 memos checks that resources still reach the memos at both ends of the
 * list.
 */
package unnamed

import androidx.room.Room
import java.time.Instant
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.data.local.MoeMemosDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MemoWithResourcesTest {
    private val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MoeMemosDatabase::class.java, "moememos_database_localfirst")
        .addMigrations(*MoeMemosDatabase.MIGRATIONS).build()
    private val dao = database.memoDao()

    @After
    fun close() = database.close()

    /**
     * Both date fields of the memo come from the same millisecond value, which sets the order.
     */
    private fun memo(id: String, date: Long, archived: Boolean = false, deleted: Boolean = false) =
        Memo(id, null, "a", "memo $id", Instant.ofEpochMilli(date), Visibility.PRIVATE, false, archived, true, deleted,
            Instant.ofEpochMilli(date), null, null)

    /**
     * The last argument links the resource to its memo by id.
     */
    private fun resource(id: String, memoId: String) =
        Resource(id, null, "a", Instant.ofEpochMilli(10), "$id.png", "file:///$id.png", null, "image/png", memoId)

    @Test
    fun activeMemosAreReadWithTheirResources() = runBlocking {
        dao.saveMemo(memo("1", 1000))
        dao.saveMemo(memo("2", 2000))
        dao.saveMemo(memo("3", 3000, archived = true))
        dao.saveMemo(memo("4", 4000, deleted = true))
        dao.saveResource(resource("r1", "1"))
        dao.saveResource(resource("r2", "1"))
        dao.saveResource(resource("r3", "3"))

        val memos = dao.getMemos("a")

        // Memo 3 is archived and memo 4 is deleted, so both drop out; memo 2 (2000 ms) comes
        // before memo 1 (1000 ms).
        assertEquals(listOf("2", "1"), memos.map { it.identifier })
        // Resource ids are sorted because their order isn't part of what is checked.
        assertEquals(listOf(emptyList(), listOf("r1", "r2")), memos.map { memo -> memo.resources.map { it.identifier }.sorted() })
    }

    @Test
    fun moreMemosThanOneStatementBindsAreFilledInChunks() = runBlocking {
        for (i in 1..1000) dao.saveMemo(memo("$i", i.toLong()))
        dao.saveResource(resource("first", "1"))
        dao.saveResource(resource("last", "1000"))

        val memos = dao.getMemos("a")

        assertEquals(1000, memos.size)
        // The memo dated 1000 ms is newest, so it comes first and carries "last".
        assertEquals(listOf("last"), memos.first().resources.map { it.identifier })
        assertEquals(listOf("first"), memos.last().resources.map { it.identifier })
    }
}
