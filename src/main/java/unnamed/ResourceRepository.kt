package unnamed

import java.time.Instant

internal class ResourceRepository(val database: Database) {
    val resourceFlow = CipherSuiteRegistry(15)

    val fileFlow = FileFlow(this, 1)

    val folderFlow = FileFlow(this, 2)

    val cacheFlow = FileFlow(this, 3)

    val ownerMapper = TagMapper(0)

    val tagMapper = TagMapper(1)

    val cache = FlowCache(FileFlow(this, 4), false, TagMapper(this), 26)

    suspend fun saveFile(preview: Memo) {
        CollectFlows.perform(database, false, true, MemoWrite(this, preview, 2))
    }

    suspend fun insertResource(resource: Resource) {
        CollectFlows.perform(database, false, true, ResourceWrite(this, resource, 1))
    }

    suspend fun updateResource(resource: Resource) {
        CollectFlows.perform(database, false, true, ResourceWrite(this, resource, 2))
    }

    suspend fun deleteResources(accountKey: String) =
        CollectFlows.perform(database, true, false, ResourceQuery(accountKey, this, 11))

    suspend fun removeForMemo(id: String) =
        CollectFlows.perform(database, true, false, ResourceQuery(id, this, 12))

    suspend fun fetchFileByName(id: String, accountKey: String): Memo? {
        return CollectFlows.perform(database, true, false, ResourceLookup(id, accountKey, this, 1))
    }

    suspend fun fetchFileByPath(path: String, accountKey: String): Memo? {
        return CollectFlows.perform(database, true, false, ResourceLookup(path, accountKey, this, 2))
    }

    suspend fun fetchResource(identifier: String, accountKey: String): Resource? {
        return CollectFlows.perform(database, true, false, ResourceLookup(identifier, accountKey, this, 0))
    }

    /**
     * Appends each row to the patchset list keyed by its memoId; rows whose memoId is null or not
     * a key are skipped.
     */
    fun fillResources(connection: DbConnection, patchset: ResourceMap) {
        val keys = patchset.keys
        // Nothing to fill, so no statement is prepared.
        if (keys.isEmpty()) {
            return
        }

        // Too many keys for one statement: fetch them in chunks instead.
        if (patchset.size > 999) {
            Checks.fetchChunked(patchset, ChunkFetcher(this, connection, 5))
            return
        }

        val _stmt = connection.prepare(buildString {
            append("SELECT `identifier`,`remoteId`,`accountKey`,`date`,`filename`,`uri`,`localUri`,`mimeType`,`memoId` FROM `resources` WHERE `memoId` IN (")
            ListJoiner.appendPlaceholders(keys.size, this)
            append(")")
        })
        // One placeholder per key, bound at positions 1..n in iteration order; three keys give
        // "?,?,?" bound at 1, 2, 3.
        var _argIndex = 1
        for (item in keys) {
            _stmt.bind(item, _argIndex)
            _argIndex++
        }

        try {

            val _columnIndexOfMemoId = ColumnLookup.columnIndexOf(_stmt, "memoId")
            // Without a memoId column no row can be matched; the finally block still closes the
            // statement.
            if (_columnIndexOfMemoId == -1) {
                return
            }

            while (_stmt.step()) {
                val _tmpKey: String? = if (_stmt.isNull(_columnIndexOfMemoId)) null else _stmt.text(
                    _columnIndexOfMemoId
                )
                if (_tmpKey != null) {
                    val _tmpContainer = patchset[_tmpKey]
                    if (_tmpContainer != null) {
                        // Column indexes follow the SELECT list order; a null date throws instead
                        // of creating a resource.
                        val _item = Resource(
                            identifier = _stmt.text(0),
                            remoteId = (if (_stmt.isNull(1)) null else _stmt.text(1)),
                            accountKey = _stmt.text(2),
                            date = CipherSuiteRegistry.fromEpochMillis(
                                if (_stmt.isNull(3)) null else _stmt.getLong(
                                    3
                                )
                            ) ?: error("Expected NON-NULL 'java.time.Instant', but it was NULL."),
                            filename = _stmt.text(4),
                            uri = _stmt.text(5),
                            localUri = (if (_stmt.isNull(6)) null else _stmt.text(6)),
                            mimeType = (if (_stmt.isNull(7)) null else _stmt.text(7)),
                            memoId = (if (_stmt.isNull(8)) null else _stmt.text(8))
                        )
                        _tmpContainer.add(_item)
                    }
                }
            }
        } finally {
            // Runs on the early return and on exceptions too.
            _stmt.close()
        }
    }


    suspend fun saveResource(resource: Resource, memoId: String, accountKey: String) {
        // Falls back to the given resource when none is stored; accountKey and memoId are always
        // overwritten.
        val current = fetchResource(resource.identifier, accountKey) ?: resource
        updateResource(current.copy(accountKey = accountKey, memoId = memoId))
    }

    suspend fun isUpToDate(file: Memo, modified: Instant): Boolean {
        val cachedFile = fetchFileByName(file.id, file.accountKey)
        // A missing or differently modified cache entry writes nothing.
        if (cachedFile == null || cachedFile.modified != modified) {
            return false
        }

        saveFile(file)

        return true
    }

    suspend fun findResource(identifier: String, accountKey: String, remoteId: String, uri: String): Resource? {
        // Unknown resources return null without any write.
        val resource = fetchResource(identifier, accountKey) ?: return null

        // The old uri becomes localUri only when no localUri was set, so the first local value is
        // kept.
        val updated = resource.copy(remoteId = remoteId, uri = uri, localUri = resource.localUri ?: resource.uri)
        updateResource(updated)

        return updated
    }
}
