package unnamed

import androidx.sqlite.SQLiteConnection

/** A memo write the DAO runs on a connection: kind 2 stores it, inserted or updated, else deletes it. */
class MemoWrite(val repository: ResourceRepository, val memo: Memo, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            2 -> repository.cache.upsert(connection, memo)
            else -> repository.ownerMapper.handle(connection, memo)
        }
    }
}
