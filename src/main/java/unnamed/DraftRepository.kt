package unnamed

import android.content.ContentResolver
import android.net.Uri
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DraftRepository(
    val api: ResourceRepository,
    val fileStore: FileStore,
    val session: Session2,
) : RepositoryBase() {
    /**
     * Read once at construction, so every call uses this user.
     */
    val userId = session.userId()

    override suspend fun addResource(
        filename: String,
        kind: ResourcePick?,
        source: Uri,
        memoId: String?
    ): Outcome<Resource> = try {
        // Copy the picked file into the app's storage under a unique name
        val copy = fileStore.copy(userId, source, "${UUID.randomUUID()}_$filename")
        val resource = Resource(
            id = UUID.randomUUID().toString(),
            remoteId = null,
            userId = userId,
            createdAt = Instant.now(),
            filename = filename,
            uri = copy.toString(),
            localUri = copy.toString(),
            mimeType = kind?.mimeType,
            memoId = memoId,
        )
        api.updateResource(resource)
        Success(resource, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun createPost(
        type: String,
        state: Visibility,
        blocks: List<Resource>,
        chosen: Boolean,
        extra: Tags,
    ): Outcome<Memo> = try {
        // One instant for all three timestamps, so a new memo starts with them equal.
        val created = Instant.now()
        val memo = Memo(
            id = UUID.randomUUID().toString(),
            remoteId = null,
            userId = userId,
            content = type,
            createdAt = created,
            visibility = state,
            pinned = false,
            archived = false,
            synced = false,
            contentSynced = false,
            updatedAt = created,
            localUpdatedAt = created,
            tags = extra,
        )
        // The memo is stored before its attachments are pointed at its id.
        api.saveFile(memo)
        blocks.forEach { block ->
            api.updateResource(block.copy(userId = userId, memoId = memo.id))
        }
        Success(attachResources(memo), null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun updatePost(
        id: String,
        title: String?,
        tags: List<Resource>?,
        state: Visibility?,
        chosen: Boolean?,
        locked: Boolean,
        extra: TagsUpdate?,
    ): Outcome<Memo> = try {
        val memo = api.fetchFileByPath(id, userId)
            ?: return Failure(Exception(Strings.getString(R.string.draft_not_found)))
        val now = Instant.now()
        val next = memo.copy(
            content = title ?: memo.content,
            visibility = state ?: memo.visibility,
            pinned = chosen ?: memo.pinned,
            synced = false,
            contentSynced = false,
            updatedAt = now,
            localUpdatedAt = now,
            tags = if (extra != null) extra.value else memo.tags,
        )
        api.saveFile(next)
        // Runs after the memo is saved, so a failure here still leaves the edited memo stored.
        if (tags != null) {
            // Drop the attachments that are no longer part of the memo
            val current = api.fetchResource(id, userId)
            val keep = tags.mapTo(mutableSetOf()) { it.id }
            // Attachments missing from the new list lose their local file and record, so an empty
            // list removes every attachment, while a null list leaves them untouched.
            current.filterNot { it.id in keep }
                .forEach { deleteLocalFile(it); api.deleteResource(it) }
            // Each kept or new attachment is reassigned to this memo and the current user.
            tags.forEach { block ->
                api.updateResource(block.copy(userId = userId, memoId = id))
            }
        }
        Success(attachResources(next), null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun syncPost(id: String): Outcome<Unit> = try {
        val memo = api.fetchFileByPath(id, userId)
            ?: return Failure(Exception(Strings.getString(R.string.draft_not_found)))
        val now = Instant.now()
        // Resetting synced and both timestamps marks the change for upload and moves the memo up
        // in observePosts.
        api.saveFile(memo.copy(archived = true, synced = false, updatedAt = now, localUpdatedAt = now))
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun refreshPost(id: String): Outcome<Unit> = try {
        val memo = api.fetchFileByPath(id, userId)
            ?: return Failure(Exception(Strings.getString(R.string.draft_not_found)))
        val now = Instant.now()
        // Same as syncPost but clears archived.
        api.saveFile(memo.copy(archived = false, synced = false, updatedAt = now, localUpdatedAt = now))
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getPostDetail(id: String): Outcome<Unit> = try {
        val memo = api.fetchFileByPath(id, userId)
            ?: return Failure(Exception(Strings.getString(R.string.draft_not_found)))
        // Attachments and their local files go before the memo, so none is left pointing at a
        // removed memo.
        api.fetchResource(id, userId).forEach {
            deleteLocalFile(it)
            api.deleteResource(it)
        }
        // Write transaction that removes the memo itself
        DbCalls.perform(api.runner, false, true) { api.deleteFile(memo) }
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun listSortedPosts(): Outcome<List<Memo>> = try {
        val memos = DbCalls.perform(api.runner, true, false) { api.listSortedFiles(userId) }
        Success(memos.map { attachResources(it) }, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun listAllPosts(): Outcome<List<Memo>> = try {
        Success(api.listFiles(userId).map { attachResources(it) }, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun fetchPostOnce(id: String): Memo? =
        api.fetchFileByPath(id, userId)?.let { attachResources(it) }

    override suspend fun listPosts(): Outcome<List<String>> = try {
        val memos = api.listFiles(userId)
        // Splits on single spaces only, so "#a\n#b" stays one token. The set drops repeats: "#a x
        // #a #b" gives ["#a", "#b"].
        val tags = memos.asSequence()
            .flatMap { memo -> memo.content.split(' ') }
            .filter { it.startsWith("#") }
            .toSet()
            .toList()
        Success(tags, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun listResources(): Outcome<List<Resource>> = try {
        Success(DbCalls.perform(api.runner, true, false) { api.listResources(userId) }, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun fetchPostById(id: String): Outcome<Unit> = try {
        val resource = api.fetchResourceById(id, userId)
            ?: return Failure(Exception(Strings.getString(R.string.resource_not_found)))
        deleteLocalFile(resource)
        api.deleteResource(resource)
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * Re-queries whenever the resources or memos tables change, newest updatedAt first.
     */
    override fun observePosts(): Flow<List<Memo>> =
        DbFlows.createFlow(
            api.runner,
            true,
            arrayOf("resources", "memos"),
        ) { api.listFiles(userId) }
            .map { memos -> memos.sortedByDescending { it.updatedAt } }

    override fun getFlow(): Success<Flow<AppState>> = Success(session.flow(), null)

    suspend fun attachResources(memo: Memo): Memo {
        val resources = api.fetchResource(memo.id, userId)
        // Resources are set on a copy, so the memo passed in is not changed.
        val copy = memo.copy()
        copy.resources = resources
        return copy
    }

    // Removes the stored copy when it lives on the local file system
    fun deleteLocalFile(resource: Resource) {
        val path = resource.localUri ?: resource.uri
        val uri = Uri.parse(path)
        // Only file-scheme copies are deleted; content or remote URIs are left alone. The local
        // copy is preferred over the plain URI.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            FileStore.deleteFile(uri)
        }
    }
}
