/*
 * Restores memos and their attachments from an import preview into the current account's database
 * and file store, then reports what was restored and what was skipped. Memos in the manifest whose
 * ids are already stored for the account are left alone. Only attachments that belong to a newly
 * saved memo, or standalone attachments not yet stored, are copied into a new file and saved as a
 * resource. Every file created is appended to the caller-supplied createdUris list.
 */
package unnamed

import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.time.Instant
import java.util.Locale
import java.util.UUID

class AttachmentRestorer(
    val repository: BackupRepository,
    val archive: ImportPreview,
    val createdUris: ArrayList<Uri>,
) : suspend () -> RestoreSummary {

    override suspend fun invoke(): RestoreSummary {
        val itemDao = repository.database.memoDao()
        val contents = archive.contents

        // Only items that are not stored yet are restored.
        val existingIds = itemDao.getAllMemos(repository.accountId).mapTo(HashSet()) { it.identifier }
        val newItems = contents.manifest.memos.filter { !existingIds.contains(it.id) }
        // These ids later decide which attachments belong to memos restored in this run; duplicate
        // ids in the manifest collapse to one entry.
        val newItemIds = HashSet<String>()
        for (item in newItems) {
            newItemIds.add(item.id)
        }

        for (item in newItems) {
            // getValue throws if the memo's text path is missing, and Instant.parse and
            // Visibility.valueOf throw on malformed input. Nothing in this method rolls back memos
            // saved before such a failure.
            itemDao.saveMemo(
                Memo(
                    item.id,
                    null,
                    repository.accountId,
                    contents.textByKey.getValue(item.path),
                    Instant.parse(item.createTime),
                    Visibility.valueOf(item.visibility),
                    item.pinned,
                    item.archived,
                    false,
                    false,
                    Instant.parse(item.updateTime),
                    null,
                    item.location,
                )
            )
        }

        var restoredAttachments = 0
        for (attachment in contents.manifest.attachments) {
            val itemId = attachment.memoId
            // Attachments of items that were not restored are skipped.
            if (itemId != null && !newItemIds.contains(itemId)) {
                continue
            }
            // Standalone attachments are skipped when they already exist.
            if (attachment.memoId == null &&
                itemDao.getResource(attachment.id, repository.accountId) != null
            ) {
                continue
            }

            // A random UUID gives each restored attachment its own file name in the account
            // directory.
            val fileName = "restore-" + UUID.randomUUID()
            val store = repository.fileStore
            val accountId = repository.accountId
            val file = File(store.directory(accountId), fileName)
            // The empty file is created and recorded before the copy, so it stays in createdUris
            // even if the archive read or the save below throws.
            FileOutputStream(file).use { it.write(ByteArray(0)) }
            createdUris.add(Uri.fromFile(file))

            // The input stream is closed by use; the URI returned by save becomes both URI fields
            // of the resource.
            val uri = FileInputStream(archive.contents.files.getValue(attachment.path)).use {
                repository.fileStore.save(accountId, it, fileName)
            }

            // If the manifest has no MIME type, it is taken from the lowercased extension, e.g.
            // "scan.PDF" gives "pdf". A name with no dot gives "", and an unknown extension leaves
            // mimeType null.
            val mimeType = attachment.mimeType
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    attachment.filename.substringAfterLast('.', "").lowercase(Locale.US)
                )

            itemDao.saveResource(
                Resource(
                    attachment.id,
                    null,
                    accountId,
                    Instant.parse(attachment.createTime),
                    attachment.filename,
                    uri.toString(),
                    uri.toString(),
                    mimeType,
                    attachment.memoId,
                )
            )
            restoredAttachments++
        }

        // Example: 10 manifest memos with 3 already stored gives 7 restored and 3 skipped; 5
        // attachments with 4 saved gives 1 skipped.
        return RestoreSummary(
            newItems.size,
            contents.manifest.memos.size - newItems.size,
            restoredAttachments,
            contents.manifest.attachments.size - restoredAttachments,
        )
    }
}
