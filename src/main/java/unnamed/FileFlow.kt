/*
 * Builds Room insert statements for memo and resource rows: createQuery picks the SQL text by
 * kind, and bind fills its numbered placeholders from one entity. The companion's column lists fix
 * the placeholder order that bindMemo and bindResource follow, so a list and its bind method must
 * change together.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The DAO's insert statements: kind 1 and 4 write memos (1 replaces a stored row, 4 is the insert
 * half of the memo upsert), 2 and 3 write resources (2 replaces a stored row).
 */
class FileFlow(val repository: ResourceRepository, val kind: Int) : EntityInsertAdapter<Any>() {
    /**
     * Any kind other than 1, 2 or 3 falls to the plain memo INSERT.
     */
    override fun createQuery(): String = when (kind) {
        1 -> "INSERT OR REPLACE INTO `memos` ($MEMO_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `resources` ($RESOURCE_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?)"
        3 -> "INSERT OR ABORT INTO `resources` ($RESOURCE_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?)"
        else -> "INSERT INTO `memos` ($MEMO_COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Dispatches on the entity's runtime type, not on kind; anything that is not a Memo is cast to
     * Resource, so another type throws ClassCastException.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        if (entity is Memo) bindMemo(statement, entity) else bindResource(statement, entity as Resource)
    }

    companion object {
        /**
         * Fifteen columns for fifteen placeholders, with the location split over the last three.
         */
        const val MEMO_COLUMNS = "`identifier`,`remoteId`,`accountKey`,`content`,`date`,`visibility`,`pinned`," +
            "`archived`,`needsSync`,`isDeleted`,`lastModified`,`lastSyncedAt`,`location_placeholder`," +
            "`location_latitude`,`location_longitude`"
        /**
         * Nine columns, in the order bindResource binds them.
         */
        const val RESOURCE_COLUMNS = "`identifier`,`remoteId`,`accountKey`,`date`,`filename`,`uri`,`localUri`,`mimeType`,`memoId`"

        fun bindMemo(statement: SQLiteStatement, memo: Memo) {
            statement.bindText(1, memo.identifier)
            bindNullable(statement, 2, memo.remoteId)
            statement.bindText(3, memo.accountKey)
            statement.bindText(4, memo.content)
            // Instants are stored as epoch milliseconds.
            statement.bindLong(5, memo.date.toEpochMilli())
            // Visibility is stored by enum constant name, so renaming a constant changes what is
            // written.
            statement.bindText(6, memo.visibility.name)
            statement.bindBoolean(7, memo.pinned)
            statement.bindBoolean(8, memo.archived)
            statement.bindBoolean(9, memo.needsSync)
            statement.bindBoolean(10, memo.isDeleted)
            statement.bindLong(11, memo.lastModified.toEpochMilli())
            val synced = memo.lastSyncedAt
            // A memo that was never synced gets SQL NULL.
            if (synced == null) statement.bindNull(12) else statement.bindLong(12, synced.toEpochMilli())
            val location = memo.location
            // The three location columns are either all NULL or all set, never mixed.
            if (location == null) {
                statement.bindNull(13)
                statement.bindNull(14)
                statement.bindNull(15)
            } else {
                statement.bindText(13, location.placeholder)
                statement.bindDouble(14, location.latitude)
                statement.bindDouble(15, location.longitude)
            }
        }

        fun bindResource(statement: SQLiteStatement, resource: Resource) {
            statement.bindText(1, resource.identifier)
            bindNullable(statement, 2, resource.remoteId)
            statement.bindText(3, resource.accountKey)
            statement.bindLong(4, resource.date.toEpochMilli())
            statement.bindText(5, resource.filename)
            statement.bindText(6, resource.uri)
            bindNullable(statement, 7, resource.localUri)
            bindNullable(statement, 8, resource.mimeType)
            bindNullable(statement, 9, resource.memoId)
        }

        /**
         * Binds a nullable string as SQL NULL or as text.
         */
        private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
            if (value == null) statement.bindNull(index) else statement.bindText(index, value)
        }
    }
}
