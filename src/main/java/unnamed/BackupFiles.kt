package unnamed

import java.io.File
import java.security.MessageDigest
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.Json

/** Reading a local backup ZIP: entry names, sizes, checksums and the older layout's file names. */
object BackupFiles {
    /** All bytes read out of one backup, text and attachments together. */
    const val MAX_TOTAL_BYTES = 4294967296L

    /** All memo text of one backup. */
    const val MAX_TEXT_BYTES = 67108864L

    @JvmField
    val json = Json { ignoreUnknownKeys = true }

    /** Older layout: `memos/<stamp>.md`, the stamp `yyyyMMdd-HHmmss` with an optional `_suffix`. */
    @JvmField
    val MEMO_PATTERN = Regex("""memos/(\d{8}-\d{6}(?:_[A-Za-z0-9-]+)?)\.md""")

    /** Older layout: `attachments/<stamp>/<file>`, the stamp naming the memo the file belongs to. */
    @JvmField
    val ATTACHMENT_PATTERN = Regex("""attachments/(\d{8}-\d{6}(?:_[A-Za-z0-9-]+)?)/[^/]+""")

    @JvmField
    val TIMESTAMP_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss")

    private val SHA256 = Regex("[0-9a-f]{64}")

    /** Refuses a name that would leave the backup's root: absolute, `..`, `.`, empty or backslashed parts. */
    fun checkSegments(segments: List<String>) {
        segments.forEachIndexed { index, segment ->
            // Only a directory entry's trailing "/" leaves an empty last part.
            val empty = segment.isEmpty() && (index == 0 || index < segments.size - 1)
            if (empty || segment == ".." || segment == "." || '\\' in segment) {
                throw IllegalArgumentException("Backup entry path is outside the backup: " + segments.joinToString("/"))
            }
        }
    }

    /** Refuses a manifest whose ids or paths repeat, whose paths leave the root or whose links are broken. */
    fun validate(manifest: BackupManifest) {
        val memoIds = HashSet<String>()
        val paths = HashSet<String>()
        for (memo in manifest.memos) {
            checkSegments(memo.path.split("/"))
            require(memoIds.add(memo.id) && paths.add(memo.path)) { "Duplicate memo in backup: ${memo.id}" }
        }
        val attachmentIds = HashSet<String>()
        for (attachment in manifest.attachments) {
            checkSegments(attachment.path.split("/"))
            require(attachmentIds.add(attachment.id) && paths.add(attachment.path)) {
                "Duplicate attachment in backup: ${attachment.filename}"
            }
            require(attachment.memoId == null || attachment.memoId in memoIds) {
                "Attachment of an unknown memo: ${attachment.filename}"
            }
            require(attachment.size >= 0 && SHA256.matches(attachment.sha256)) {
                "Damaged attachment: ${attachment.filename}"
            }
        }
    }

    /** Reads an entry as UTF-8 text of at most [limit] bytes; memo text ([isText]) also counts toward [MAX_TEXT_BYTES]. */
    fun readText(
        textBytes: Ref.LongRef,
        zip: ZipFile,
        cancellation: CancellationCheck,
        totalBytes: Ref.LongRef,
        entry: ZipEntry,
        limit: Long,
        isText: Boolean,
    ): String {
        val bytes = java.io.ByteArrayOutputStream()
        copyEntry(zip, entry, cancellation, totalBytes, limit) { buffer, count -> bytes.write(buffer, 0, count) }
        if (isText) {
            textBytes.element += bytes.size()
            if (textBytes.element > MAX_TEXT_BYTES) {
                throw IllegalArgumentException("Backup text exceeds the size limit")
            }
        }
        return bytes.toString("UTF-8")
    }

    /** Copies an entry into a new file of [dir]; gives the file, its size and its SHA-256 in hex. */
    fun extract(
        dir: File,
        zip: ZipFile,
        cancellation: CancellationCheck,
        totalBytes: Ref.LongRef,
        entry: ZipEntry,
    ): Triple<File, Long, String> {
        val file = File.createTempFile("entry", null, dir)
        val digest = MessageDigest.getInstance("SHA-256")
        var size = 0L
        file.outputStream().use { output ->
            copyEntry(zip, entry, cancellation, totalBytes, MAX_TOTAL_BYTES) { buffer, count ->
                digest.update(buffer, 0, count)
                output.write(buffer, 0, count)
                size += count
            }
        }
        return Triple(file, size, toHex(digest.digest()))
    }

    /** The same input always gives the same id, so a backup imported again names the same memos. */
    fun stableId(input: String): String = UUID.nameUUIDFromBytes(input.toByteArray(Charsets.UTF_8)).toString()

    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

    // The limits count bytes as they are inflated; the sizes an entry claims are not trusted.
    private inline fun copyEntry(
        zip: ZipFile,
        entry: ZipEntry,
        cancellation: CancellationCheck,
        totalBytes: Ref.LongRef,
        limit: Long,
        write: (ByteArray, Int) -> Unit,
    ) {
        zip.getInputStream(entry).use { input ->
            val buffer = ByteArray(8192)
            var read = 0L
            while (true) {
                val count = input.read(buffer)
                if (count < 0) break
                read += count
                totalBytes.element += count
                if (read > limit || totalBytes.element > MAX_TOTAL_BYTES) {
                    throw IllegalArgumentException("Backup entry exceeds the size limit")
                }
                cancellation.check()
                write(buffer, count)
            }
        }
    }
}
