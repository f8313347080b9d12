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
        // The copy is archived, unpinned and top-level, with syncedAt cleared.
        val memo = store.copy(
            title = title,
            parentId = null,
            description = description,
            archived = true,
            pinned = false,
            updatedAt = timestamp,
            syncedAt = null,
        )
        // The memo is added first, so if adding throws, no resource is deleted.
        database.addMemo(memo)
        for (res in events) {
            database.deleteResource(res)
        }
    }
}
