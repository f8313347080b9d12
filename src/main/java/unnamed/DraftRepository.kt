/*
 * Keeps memos and their attachments in a local database for one account, returning most results as
 * Success or Failure instead of throwing. An attachment is copied into the account's file storage,
 * saved as a Resource and tied to a memo through its memoId. Reads pass each memo through
 * attachResources, which loads its linked resources onto a copy. Every memo write sets needsSync
 * to false and gives lastModified and lastSyncedAt the same instant. Deleting a memo or resource
 * also deletes its copied file when that file's URI uses the file scheme.
 */
package unnamed

import android.content.ContentResolver
import android.net.Uri
import java.time.Instant
import java.util.UUID
import me.obrivel.moememos.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType

class DraftRepository(
    val api: ResourceRepository,
    val fileStore: FileStore,
    val session: LocalAccountSession,
) : RepositoryBase() {
    /**
     * Read once when the repository is built; every query and every saved record is scoped to this
     * value.
     */
    val userId = session.userId()

    override suspend fun addResource(
        filename: String,
        kind: MediaType?,
        source: Uri,
        memoId: String?
    ): Outcome<Resource> = try {
        // Copy the picked file into the app's storage under a unique name
        val copy = fileStore.copy(userId, source, "${UUID.randomUUID()}_$filename")
        // The record identifier and the file name prefix come from two separate random UUIDs; uri
        // and localUri both point at the stored copy, so deleteLocalFile can later find it.
        val resource = Resource(
            identifier = UUID.randomUUID().toString(),
            remoteId = null,
            accountKey = userId,
            date = Instant.now(),
            filename = filename,
            uri = copy.toString(),
            localUri = copy.toString(),
            mimeType = kind?.value,
            memoId = memoId,
        )
        api.saveResource(resource)
        Success(resource, null)
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * The memo text comes from type and the location from extra.
     */
    override suspend fun createMemo(
        type: String,
        state: Visibility,
        blocks: List<Resource>,
        chosen: Boolean,
        extra: Location?,
    ): Outcome<Memo> = try {
        val created = Instant.now()
        val memo = Memo(
            identifier = UUID.randomUUID().toString(),
            remoteId = null,
            accountKey = userId,
            content = type,
            date = created,
            visibility = state,
            pinned = false,
            archived = false,
            needsSync = false,
            isDeleted = false,
            lastModified = created,
            lastSyncedAt = created,
            location = extra,
        )
        api.saveMemo(memo)
        // The memo is saved first; each attachment is then saved again under this account and the
        // new memo's identifier, which is the key getResourcesForMemo matches on.
        blocks.forEach { block ->
            api.saveResource(block.copy(accountKey = userId, memoId = memo.identifier))
        }
        Success(attachResources(memo), null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun updateMemo(
        id: String,
        title: String?,
        tags: List<Resource>?,
        state: Visibility?,
        chosen: Boolean?,
        locked: Boolean,
        extra: LocationUpdate?,
    ): Outcome<Memo> = try {
        // The return inside the try expression exits the whole function with this Failure.
        val memo = api.getMemo(id, userId)
            ?: return Failure(Exception(Strings.get(R.string.draft_not_found)))
        val now = Instant.now()
        // A null argument keeps the stored value. Location goes through the LocationUpdate
        // wrapper, so a non-null update whose location is null clears it, while a null extra keeps
        // the old one.
        val next = memo.copy(
            content = title ?: memo.content,
            visibility = state ?: memo.visibility,
            pinned = chosen ?: memo.pinned,
            needsSync = false,
            isDeleted = false,
            lastModified = now,
            lastSyncedAt = now,
            location = if (extra != null) extra.location else memo.location,
        )
        api.saveMemo(next)
        // A null tags list leaves attachments untouched, while an empty list removes them all.
        // Example: stored {a, b} and tags [b, c] delete a and its file, then save b and c under
        // this memo.
        if (tags != null) {
            // Drop the attachments that are no longer part of the memo
            val current = api.getResourcesForMemo(id, userId)
            val keep = tags.mapTo(mutableSetOf()) { it.identifier }
            current.filterNot { it.identifier in keep }
                .forEach { deleteLocalFile(it); api.deleteResource(it) }
            tags.forEach { block ->
                api.saveResource(block.copy(accountKey = userId, memoId = id))
            }
        }
        Success(attachResources(next), null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun archiveMemo(id: String): Outcome<Unit> = try {
        val memo = api.getMemo(id, userId)
            ?: return Failure(Exception(Strings.get(R.string.draft_not_found)))
        val now = Instant.now()
        api.saveMemo(memo.copy(archived = true, needsSync = false, lastModified = now, lastSyncedAt = now))
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun unarchiveMemo(id: String): Outcome<Unit> = try {
        val memo = api.getMemo(id, userId)
            ?: return Failure(Exception(Strings.get(R.string.draft_not_found)))
        val now = Instant.now()
        api.saveMemo(memo.copy(archived = false, needsSync = false, lastModified = now, lastSyncedAt = now))
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun deleteMemo(id: String): Outcome<Unit> = try {
        val memo = api.getMemo(id, userId)
            ?: return Failure(Exception(Strings.get(R.string.draft_not_found)))
        // Attachments and their files are removed one at a time before the memo row is deleted.
        api.getResourcesForMemo(id, userId).forEach {
            deleteLocalFile(it)
            api.deleteResource(it)
        }
        // Write transaction that removes the memo itself
        DbCalls.perform(api.database, false, true) { api.deleteMemo(memo) }
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getLocalMemos(): Outcome<List<Memo>> = try {
        val memos = DbCalls.perform(api.database, true, false) { api.getNonArchivedMemos(userId) }
        Success(memos.map { attachResources(it) }, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getAllMemos(): Outcome<List<Memo>> = try {
        Success(api.getAllMemos(userId).map { attachResources(it) }, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getMemo(id: String): Memo? =
        api.getMemo(id, userId)?.let { attachResources(it) }

    override suspend fun getMemoContents(): Outcome<List<String>> = try {
        val memos = api.getAllMemos(userId)
        // Tokens come from splitting on single spaces only, so text such as "x #a\n#b" yields the
        // single token "#a\n#b". toSet drops duplicates and keeps first-seen order: memos "#a b
        // #a" and "#c" give [#a, #c].
        val tags = memos.asSequence()
            .flatMap { memo -> memo.content.split(' ') }
            .filter { it.startsWith("#") }
            .toSet()
            .toList()
        Success(tags, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun getAllResources(): Outcome<List<Resource>> = try {
        Success(DbCalls.perform(api.database, true, false) { api.getResources(userId) }, null)
    } catch (e: Exception) {
        Failure(e)
    }

    override suspend fun deleteResource(id: String): Outcome<Unit> = try {
        val resource = api.getResource(id, userId)
            ?: return Failure(Exception(Strings.get(R.string.resource_not_found)))
        deleteLocalFile(resource)
        api.deleteResource(resource)
        Success(Unit, null)
    } catch (e: Exception) {
        Failure(e)
    }

    /**
     * The query runs again whenever the resources or memos tables change. Results are sorted
     * newest lastModified first, and these memos are not passed through attachResources.
     */
    override fun observeMemos(): Flow<List<Memo>> =
        DbFlows.createFlow(
            api.database,
            true,
            arrayOf("resources", "memos"),
        ) { api.getAllMemos(userId) }
            .map { memos -> memos.sortedByDescending { it.lastModified } }

    /**
     * The account id serves as both fields of the User.
     */
    override fun getCurrentUser(): Result<User> = Success(User(userId, userId), null)

    fun getFlow(): Success<Flow<AppState>> = Success(session.flow(), null)

    suspend fun attachResources(memo: Memo): Memo {
        val resources = api.getResourcesForMemo(memo.identifier, userId)
        // Resources are set on a copy, so the memo object passed in is left unchanged.
        val copy = memo.copy()
        copy.resources = resources
        return copy
    }

    // Removes the stored copy when it lives on the local file system
    fun deleteLocalFile(resource: Resource) {
        // localUri is preferred and uri is the fallback; a path with any other scheme, such as
        // content, is left in place.
        val path = resource.localUri ?: resource.uri
        val uri = Uri.parse(path)
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            FileStore.deleteFile(uri)
        }
    }
}
