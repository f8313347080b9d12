/*
 * Room's implementation of MoeMemosDatabase. It creates the memos and resources tables, drops
 * them, checks that they exist, and hands out the one ResourceRepository DAO. Room calls the open
 * delegate. It creates the tables on a fresh database, drops FTS triggers before a migration, and
 * sets up invalidation tracking on open. The table names "memos" and "resources" recur in the
 * tracker, the clear and the checks, so a new table must be added to each of them.
 */
package me.obrivel.moememos.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import unnamed.ResourceRepository

/** What Room's compiler makes of MoeMemosDatabase: the schema, its checks and the DAO. */
class MoeMemosDatabase_Impl : MoeMemosDatabase() {
    /**
     * The DAO is built on the first memoDao call, and that same instance is returned afterwards.
     */
    private val dao by lazy { ResourceRepository(this) }

    override fun memoDao(): ResourceRepository = dao

    /**
     * Room stores the identity string in the database file and compares it on open, so changing
     * the schema needs a new VERSION and IDENTITY.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY, IDENTITY) {
        override fun createAllTables(connection: SQLiteConnection) {
            connection.execSQL(MEMOS)
            connection.execSQL(RESOURCES)
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `memos`")
            connection.execSQL("DROP TABLE IF EXISTS `resources`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            // This lets the InvalidationTracker tell observers when rows in the two tables change.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            // Only checks that each table exists. TableInfo.read finds no columns for a missing
            // table, so a missing resources table fails with "resources: table missing". Column
            // types are not compared.
            for (table in listOf("memos", "resources")) {
                val found = TableInfo.read(connection, table)
                if (found.columns.isEmpty()) {
                    return ValidationResult(false, "$table: table missing")
                }
            }
            return ValidationResult(true, null)
        }
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "memos", "resources")

    override fun clearAllTables() {
        // The false says that no foreign keys need to be disabled while the tables are emptied.
        performClear(false, "memos", "resources")
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = emptyMap()

    private companion object {
        const val VERSION = 1
        const val IDENTITY = "moememos-localfirst-1"
        // The key pairs identifier with accountKey, so the same memo identifier can exist once
        // under each account.
        const val MEMOS = "CREATE TABLE IF NOT EXISTS `memos` (`identifier` TEXT NOT NULL, `remoteId` TEXT, " +
            "`accountKey` TEXT NOT NULL, `content` TEXT NOT NULL, `date` INTEGER NOT NULL, `visibility` TEXT NOT NULL, " +
            "`pinned` INTEGER NOT NULL, `archived` INTEGER NOT NULL, `needsSync` INTEGER NOT NULL, " +
            "`isDeleted` INTEGER NOT NULL, `lastModified` INTEGER NOT NULL, `lastSyncedAt` INTEGER, " +
            "`location_placeholder` TEXT, `location_latitude` REAL, `location_longitude` REAL, " +
            "PRIMARY KEY(`identifier`, `accountKey`))"
        // memoId names a memo's identifier as a plain column. No foreign key ties it to memos, so
        // removing a memo leaves its resources.
        const val RESOURCES = "CREATE TABLE IF NOT EXISTS `resources` (`identifier` TEXT NOT NULL, `remoteId` TEXT, " +
            "`accountKey` TEXT NOT NULL, `date` INTEGER NOT NULL, `filename` TEXT NOT NULL, `uri` TEXT NOT NULL, " +
            "`localUri` TEXT, `mimeType` TEXT, `memoId` TEXT, PRIMARY KEY(`identifier`, `accountKey`))"
    }
}
