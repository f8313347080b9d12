package unnamed

import java.io.File
import kotlinx.serialization.Serializable

/** `manifest.json` of a local backup: every memo's text file and every attachment's file in the ZIP. */
@Serializable
data class BackupManifest(
    val createdAt: String,
    val memos: List<ManifestMemo>,
    val attachments: List<ManifestAttachment>,
)

/** A memo of the backup; [path] names the ZIP entry that holds its text. */
@Serializable
data class ManifestMemo(
    val id: String,
    val path: String,
    val createTime: String,
    val updateTime: String,
    val visibility: String,
    val pinned: Boolean,
    val archived: Boolean,
    val location: Location? = null,
)

/** An attachment of the backup, tied to a memo or standalone, with the size and SHA-256 its entry must have. */
@Serializable
data class ManifestAttachment(
    val size: Long,
    val id: String,
    val memoId: String?,
    val path: String,
    val mimeType: String?,
    val createTime: String,
    val filename: String,
    val sha256: String,
)

/** A read backup: the memo texts by entry path and the extracted attachment files by entry path. */
class ImportedBackup(
    val manifest: BackupManifest,
    val textByKey: Map<String, String>,
    val files: Map<String, File>,
    val fromLegacy: Boolean = false,
    val skipped: Int,
)

/** What a preview shows: counts in the backup, memos already stored, and entries left aside. */
data class ImportSummary(
    val fromLegacy: Boolean,
    val memoCount: Int,
    val attachmentCount: Int,
    val existingMemoCount: Int,
    val skippedEntries: Int,
)

/** A backup read into [backupRoot] and ready to restore. */
class ImportPreview(val backupRoot: File, val contents: ImportedBackup, val summary: ImportSummary)

/** What a restore did: memos and attachments restored, and those skipped as already stored. */
data class RestoreSummary(
    val restoredMemos: Int,
    val skippedMemos: Int,
    val restoredAttachments: Int,
    val skippedAttachments: Int,
)
