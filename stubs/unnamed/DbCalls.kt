// Stand-ins for Room's suspending transaction and observed-query helpers as the local repository
// calls them: a block run in a transaction, and a flow of a block's result re-read on table changes.
package unnamed

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object DbCalls {
    suspend fun <R> perform(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: suspend () -> R): R =
        if (inTransaction) database.withTransaction { block() } else block()
}

object DbFlows {
    fun <R> createFlow(database: RoomDatabase, inTransaction: Boolean, tables: Array<String>, block: suspend () -> R): Flow<R> =
        database.invalidationTracker.createFlow(*tables).map { block() }
}
