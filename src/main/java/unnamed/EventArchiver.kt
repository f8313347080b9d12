package unnamed

import java.time.Instant

internal class EventArchiver(
    private val database: ResourceRepository,
    private val store: Memo,
    private val title: String,
    private val description: String,
    private val timestamp: Instant,
    private val events: ArrayList<Resource>,
) {
    suspend fun archive() {
        // The copy is archived, unpinned and not yet on the server, with its sync time cleared.
        val memo = store.copy(
            identifier = title,
            remoteId = null,
            content = description,
            archived = true,
            pinned = false,
            lastModified = timestamp,
            lastSyncedAt = null,
        )
        // The memo is added first, so if adding throws, no resource is deleted.
        database.saveMemo(memo)
        for (res in events) {
            database.deleteResource(res)
        }
    }
}
