package unnamed

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.obrivel.moememos.data.local.MoeMemosDatabase

/** Imports a local backup ZIP into an account: a preview of what it holds, then the restore of what is new. */
class BackupImporter(
    val context: Context,
    val database: MoeMemosDatabase,
    val accountKey: String,
    val fileStore: FileStore,
) {
    /** Copies the picked ZIP into a fresh directory of the cache and reads it (SuspendTask's importBackup). */
    suspend fun preview(uri: Uri): ImportPreview = withContext(Dispatchers.IO) {
        val root = File(context.cacheDir, "backup-" + UUID.randomUUID()).apply { mkdirs() }
        try {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                SuspendTask(root, this@BackupImporter, uri, null, 11.toByte()).invoke(null, cont)
            } as ImportPreview
        } catch (e: Throwable) {
            root.deleteRecursively()
            throw e
        }
    }

    /** Restores the memos and attachments of [preview] not stored yet, then drops the extracted files. */
    suspend fun restore(preview: ImportPreview): RestoreSummary =
        BackupRepository(database, accountKey, fileStore).restore(preview)
}

/** Where a restore writes: the account's rows in the database and its files in the file store. */
class BackupRepository(val database: MoeMemosDatabase, val accountId: String, val fileStore: FileStore) {
    suspend fun restore(preview: ImportPreview): RestoreSummary {
        val created = ArrayList<Uri>()
        try {
            return AttachmentRestorer(this, preview, created).invoke()
        } catch (e: Throwable) {
            // The restorer lists each file before writing it, so a failed run leaves no copies behind.
            created.forEach { FileStore.deleteFile(it) }
            throw e
        } finally {
            preview.backupRoot.deleteRecursively()
        }
    }
}
