package unnamed

import java.time.Instant

/** A memo as the local database keeps it (table `memos`). */
data class Memo(
    // A field, as the Java widget code reads it.
    @JvmField val identifier: String,
    val remoteId: String?,
    val accountKey: String,
    val content: String,
    val date: Instant,
    val visibility: Visibility,
    val pinned: Boolean,
    val archived: Boolean,
    val needsSync: Boolean,
    val isDeleted: Boolean,
    val lastModified: Instant,
    val lastSyncedAt: Instant?,
    val location: Location?,
) {
    /** The memo's attachments, filled in from the `resources` table where a caller asks for them. */
    var resources: List<Resource> = emptyList()
}
