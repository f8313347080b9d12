package unnamed

import androidx.sqlite.SQLiteConnection

/** A resource write the DAO runs on a connection: 1 inserts, 2 stores (insert or replace), else deletes. */
class ResourceWrite(val repository: ResourceRepository, val resource: Resource, val kind: Int) :
    (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            1 -> repository.cacheFlow.insert(connection, resource)
            2 -> repository.folderFlow.insert(connection, resource)
            else -> repository.tagMapper.handle(connection, resource)
        }
    }
}
