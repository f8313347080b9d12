package unnamed

import android.content.Context
import me.obrivel.moememos.data.local.MoeMemosDatabase

/** The repository of an account that keeps its memos on this device only. */
class LocalRepository(val context: Context, val database: MoeMemosDatabase, val fileStore: FileStore) {
    fun repository(accountKey: String): RepositoryBase = DraftRepository(database.memoDao(), fileStore, Session2(accountKey))

    /** Imports local backup ZIPs into the local account. */
    fun backupImporter(): BackupImporter = BackupImporter(context, database, AccountService.LOCAL_ACCOUNT_KEY, fileStore)
}
