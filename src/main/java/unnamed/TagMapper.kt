/*
 * Room adapter that produces either a delete or an update statement, both keyed by identifier and
 * accountKey, and binds an entity's fields to its placeholders. The kind fixed at construction
 * drives both createQuery and bind. The SQL text and the binding positions must therefore change
 * together.
 */
package unnamed

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The DAO's delete and update statements, each by primary key: kind 0 deletes a memo, 1 deletes a
 * resource; built with the repository it is the update half of the memo upsert.
 */
class TagMapper private constructor(val kind: Int, val repository: ResourceRepository?) :
    EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Kinds 0 and 1 carry no repository. Any kind other than 0 or 1 falls through to the memo
     * UPDATE query.
     */
    constructor(kind: Int) : this(kind, null)
    /**
     * Sets kind to 2, so this adapter runs the UPDATE and binds a Memo through FileFlow.bindMemo.
     */
    constructor(repository: ResourceRepository) : this(2, repository)

    override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM `memos` WHERE `identifier` = ? AND `accountKey` = ?"
        1 -> "DELETE FROM `resources` WHERE `identifier` = ? AND `accountKey` = ?"
        else -> "UPDATE OR ABORT `memos` SET `identifier` = ?,`remoteId` = ?,`accountKey` = ?,`content` = ?," +
            "`date` = ?,`visibility` = ?,`pinned` = ?,`archived` = ?,`needsSync` = ?,`isDeleted` = ?," +
            "`lastModified` = ?,`lastSyncedAt` = ?,`location_placeholder` = ?,`location_latitude` = ?," +
            "`location_longitude` = ? WHERE `identifier` = ? AND `accountKey` = ?"
    }

    /**
     * Positions follow the query. A delete takes identifier at 1 and accountKey at 2. The update's
     * SET list names 15 columns, so its WHERE key lands on 16 and 17. An entity that is neither a
     * Memo nor a Resource binds nothing.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (entity) {
            is Memo -> if (kind == 0) {
                statement.bindText(1, entity.identifier)
                statement.bindText(2, entity.accountKey)
            } else {
                FileFlow.bindMemo(statement, entity)
                // Positions 16 and 17 fill the WHERE clause. They come after the 15 SET
                // placeholders.
                statement.bindText(16, entity.identifier)
                statement.bindText(17, entity.accountKey)
            }
            is Resource -> {
                statement.bindText(1, entity.identifier)
                statement.bindText(2, entity.accountKey)
            }
        }
    }
}
