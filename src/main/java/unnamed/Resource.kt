package unnamed

import java.time.Instant

/** An attachment as the local database keeps it (table `resources`). */
data class Resource(
    val identifier: String,
    val remoteId: String?,
    val accountKey: String,
    val date: Instant,
    val filename: String,
    val uri: String,
    val localUri: String?,
    val mimeType: String?,
    val memoId: String?,
) {
    /** Where the attachment's file is read from: its local copy when there is one. */
    @JvmField
    val path: String = localUri ?: uri
}
