// Stand-in for the name under which the DAO calls Room's DBUtil.performSuspending: runs a block on
// a connection of the database, read-only or in a transaction.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

object CollectFlows {
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> perform(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> Any?): R =
        performSuspending(database, isReadOnly, inTransaction, block) as R
}
