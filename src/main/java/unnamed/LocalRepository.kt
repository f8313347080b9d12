package unnamed

import android.content.Context
import me.obrivel.moememos.data.local.MoeMemosDatabase

/** What the account that keeps its memos on this device only reaches beyond its repository. */
class LocalRepository(val context: Context, val database: MoeMemosDatabase, val fileStore: FileStore) {
    /** Imports local backup ZIPs into the local account. */
    fun backupImporter(): BackupImporter = BackupImporter(context, database, AccountService.LOCAL_ACCOUNT_KEY, fileStore)
}
