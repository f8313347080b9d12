/*
 * Reads and writes memos and their resources in a Room database. Each suspend method hands
 * CollectFlows.perform a task object with a numeric selector and two booleans. Methods returning
 * data pass (true, false), Unit methods pass (false, true), and getMemos passes (true, true).
 * observeMemos wraps the same task as getMemos in a Flow that reruns when the memos or resources
 * tables change. fillResources attaches resource rows to memos by memoId, and the last three
 * methods combine a lookup with a save.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import java.time.Instant
import kotlinx.coroutines.flow.Flow

class ResourceRepository(val database: RoomDatabase) {
    val resourceFlow = CipherSuiteRegistry(15)

    val fileFlow = FileFlow(this, 1)

    val folderFlow = FileFlow(this, 2)

    val cacheFlow = FileFlow(this, 3)

    val ownerMapper = TagMapper(0)

    val tagMapper = TagMapper(1)

    /**
     * Pairs an insert adapter with an update adapter so a row can be upserted.
     */
    val cache = EntityUpsertAdapter(FileFlow(this, 4), TagMapper(this))

    suspend fun saveMemo(preview: Memo) {
        // MemoWrite selector 2 saves; deleteMemo uses selector 0 on the same class.
        CollectFlows.perform<Unit>(database, false, true, MemoWrite(this, preview, 2))
    }

    suspend fun insertResource(resource: Resource) {
        // ResourceWrite uses selector 1 to insert, 2 to save and 0 to delete.
        CollectFlows.perform<Unit>(database, false, true, ResourceWrite(this, resource, 1))
    }

    suspend fun saveResource(resource: Resource) {
        CollectFlows.perform<Unit>(database, false, true, ResourceWrite(this, resource, 2))
    }

    suspend fun getNonArchivedMemos(accountKey: String) =
        CollectFlows.perform<List<Memo>>(database, true, false, DatabaseTask(accountKey, this, 11))

    suspend fun getAllMemos(id: String) =
        CollectFlows.perform<List<Memo>>(database, true, false, DatabaseTask(id, this, 12))

    /** The account's active memos, pinned first then newest, each with its resources. */
    suspend fun getMemos(accountKey: String): List<Memo> =
        CollectFlows.perform<List<MemoWithResources>>(database, true, true, DispatchingFunction(accountKey, this, 4))
            .map { it.toMemo() }

    /** The active memos with their resources, read again whenever either table changes. */
    @Suppress("UNCHECKED_CAST")
    fun observeMemos(accountKey: String): Flow<List<MemoWithResources>> =
        createFlow(database, true, arrayOf("resources", "memos"), DispatchingFunction(accountKey, this, 4))
            as Flow<List<MemoWithResources>>

    suspend fun deleteMemo(memo: Memo) {
        CollectFlows.perform<Unit>(database, false, true, MemoWrite(this, memo, 0))
    }

    suspend fun deleteResource(resource: Resource) {
        CollectFlows.perform<Unit>(database, false, true, ResourceWrite(this, resource, 0))
    }

    suspend fun deleteMemos(accountKey: String) {
        CollectFlows.perform<Unit>(database, false, true, DatabaseTask(accountKey, this, 15))
    }

    suspend fun deleteResources(accountKey: String) {
        CollectFlows.perform<Unit>(database, false, true, DatabaseTask(accountKey, this, 16))
    }

    suspend fun countDirtyMemos(accountKey: String) =
        CollectFlows.perform<Int>(database, true, false, DatabaseTask(accountKey, this, 17))

    suspend fun getResources(accountKey: String) =
        CollectFlows.perform<List<Resource>>(database, true, false, DatabaseTask(accountKey, this, 13))

    /**
     * The lookup matches both the id and the account key; with no match, the result is null.
     */
    suspend fun getMemo(id: String, accountKey: String): Memo? {
        return CollectFlows.perform(database, true, false, EntityQuery(id, accountKey, this, 1))
    }

    suspend fun getMemoByRemoteId(remoteId: String, accountKey: String): Memo? {
        return CollectFlows.perform(database, true, false, DispatchLambda(remoteId, accountKey, this, 21))
    }

    suspend fun getResourcesForMemo(path: String, accountKey: String): List<Resource> {
        return CollectFlows.perform(database, true, false, EntityQuery(path, accountKey, this, 2))
    }

    suspend fun getResource(identifier: String, accountKey: String): Resource? {
        return CollectFlows.perform(database, true, false, EntityQuery(identifier, accountKey, this, 0))
    }

    /**
     * Adds each resource row to the list in patchset keyed by its memoId, reading through the
     * given connection. Keys that match no rows keep their lists as they were.
     */
    fun fillResources(connection: SQLiteConnection, patchset: ArrayMap<String, ArrayList<Resource>>) {
        val keys = patchset.keys
        // With no keys, no statement is prepared.
        if (keys.isEmpty()) {
            return
        }

        // Too many keys for one statement: fetch them in chunks instead.
        if (patchset.size > 999) {
            // Each smaller batch goes to DispatchingFunction selector 5 on the same connection.
            recursiveFetchArrayMap(patchset, true) { DispatchingFunction(this, connection, 5).invoke(it) }
            return
        }

        val _stmt = connection.prepare(buildString {
            append("SELECT `identifier`,`remoteId`,`accountKey`,`date`,`filename`,`uri`,`localUri`,`mimeType`,`memoId` FROM `resources` WHERE `memoId` IN (")
            // One placeholder per key, so 3 keys give IN (?,?,?); the loop below binds them in key
            // order from index 1.
            appendPlaceholders(this, keys.size)
            append(")")
        })
        var _argIndex = 1
        for (item in keys) {
            _stmt.bindText(_argIndex, item)
            _argIndex++
        }

        try {

            // If the result has no memoId column, no row can be matched; the method returns and
            // the finally block still closes the statement.
            val _columnIndexOfMemoId = getColumnIndex(_stmt, "memoId")
            if (_columnIndexOfMemoId == -1) {
                return
            }

            while (_stmt.step()) {
                val _tmpKey: String? = if (_stmt.isNull(_columnIndexOfMemoId)) null else _stmt.getText(
                    _columnIndexOfMemoId
                )
                // Rows whose memoId is null or is not a key of patchset are skipped.
                if (_tmpKey != null) {
                    val _tmpContainer = patchset[_tmpKey]
                    if (_tmpContainer != null) {
                        // Columns 0 to 8 follow the order of the SELECT list; a null date raises
                        // an error instead of building a Resource.
                        val _item = Resource(
                            identifier = _stmt.getText(0),
                            remoteId = (if (_stmt.isNull(1)) null else _stmt.getText(1)),
                            accountKey = _stmt.getText(2),
                            date = CipherSuiteRegistry.fromEpochMillis(
                                if (_stmt.isNull(3)) null else _stmt.getLong(
                                    3
                                )
                            ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                            filename = _stmt.getText(4),
                            uri = _stmt.getText(5),
                            localUri = (if (_stmt.isNull(6)) null else _stmt.getText(6)),
                            mimeType = (if (_stmt.isNull(7)) null else _stmt.getText(7)),
                            memoId = (if (_stmt.isNull(8)) null else _stmt.getText(8))
                        )
                        _tmpContainer.add(_item)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }


    suspend fun attachResource(resource: Resource, memoId: String, accountKey: String) {
        // A stored row takes precedence over the passed object, so its other fields are kept and
        // only the account key and memo id change.
        val current = getResource(resource.identifier, accountKey) ?: resource
        saveResource(current.copy(accountKey = accountKey, memoId = memoId))
    }

    suspend fun updateMemoIfUnchanged(file: Memo, modified: Instant): Boolean {
        val cachedFile = getMemo(file.identifier, file.accountKey)
        // The save happens only if a stored memo exists and its lastModified equals modified;
        // otherwise, false is returned and nothing is written.
        if (cachedFile == null || cachedFile.lastModified != modified) {
            return false
        }

        saveMemo(file)

        return true
    }

    suspend fun markResourceUploaded(identifier: String, accountKey: String, remoteId: String, uri: String): Resource? {
        // With no stored resource, nothing is saved and null is returned.
        val resource = getResource(identifier, accountKey) ?: return null

        // An existing localUri is kept; otherwise, it takes the old uri before uri is replaced by
        // the new one.
        val updated = resource.copy(remoteId = remoteId, uri = uri, localUri = resource.localUri ?: resource.uri)
        saveResource(updated)

        return updated
    }
}
