/*
 * Keeps one account's memos and their attached resources in a local store and reconciles them with
 * a remote note service. Each edit method writes the local row first with needsSync set and a
 * newer lastModified, then either queues the push or launches it at once. Pushes and the full sync
 * both run under syncMutex, so only one of them runs at a time. The shared pendingError field
 * hands a specific failure from a push to whoever reports it. Conditional writes through
 * updateMemoIfUnchanged compare lastModified, so a background write never overwrites a local edit
 * made meanwhile. Progress, busy flag and error text are published through a StateFlow of
 * CursorState.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType

class ResourceSyncRepository(
  private val resourceRepository: ResourceRepository,
  private val fileStore: FileStore,
  val noteDataSource: NoteDataSource,
  config: AccountConfig,
  private val userStore: UserStore
) : RepositoryBase() {

  // Error reported by the last failed push, picked up by the sync that triggered it.
  private var pendingError: String? = null

  /**
   * The account key scopes every resourceRepository and fileStore call below, so reads and writes
   * only touch this account's rows and files.
   */
  private val _session: String = config.accountKey
  /**
   * Seeded from config at construction and replaced only when refreshUser succeeds; getCurrentUser
   * returns whatever is held here.
   */
  private var currentUser = config.user

  /**
   * Serialises every launchSync block and sync(), so a push never overlaps a full sync or another
   * push; pendingError is a single shared field and depends on this.
   */
  private val syncMutex = Mutex()
  /**
   * The SupervisorJob keeps one failing background push from cancelling its siblings or the scope;
   * close() cancels the whole scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * Deferred pushes are keyed by memo id; the lambda starts a background push for that id, and
   * syncMemoNow invokes it directly after dropping any scheduled entry.
   */
  private val workQueue = ExecutionQueue(scope) { memoId -> syncMemoInBackground(memoId) }

  /**
   * Written only through update with copy, so concurrent changes to count, busy and error each
   * keep the other fields.
   */
  private val mutableState = MutableStateFlow(CursorState())
  private val state = mutableState.asStateFlow()

  /**
   * Publishes the number of dirty memos at startup, before any edit or sync has run.
   */
  init {
    scope.launch { updateCount() }
  }

  /**
   * Keeps the outcome and drops the payload, so list or user failures can be returned from methods
   * typed Result<Unit>.
   */
  private fun toResult(result: Result<*>): Result<Unit> =
    when (result) {
      is Success -> Success(Unit, null)
      is HttpError -> HttpError(result.response)
      is Failure -> Failure(result.throwable)
    }

  /**
   * A blank remote id throws IllegalStateException, so the surrounding push, upsert or sync aborts
   * instead of storing or mapping a memo without a key.
   */
  fun remoteIdOfMemo(mm: MemoInput): String {
    val remoteId = mm.remoteId
    if (remoteId.isBlank()) {
      error("RemoteRepository must return memos with non-empty remoteId")
    }
    return remoteId
  }

  fun remoteIdOfResource(jw: RemoteResource): String {
    val remoteId = jw.remoteId
    if (remoteId.isBlank()) {
      error("RemoteRepository must return resources with non-empty remoteId")
    }
    return remoteId
  }

  private fun syncMemoInBackground(memoId: String) {
    // This text is reported only if the push fails without setting pendingError.
    val message = Strings.get(2131689792)
    launchSync(message) { pushMemo(memoId, false) }
  }

  /**
   * Fire-and-forget: the block returns false on failure. pendingError is read inside the lock,
   * right after the block, so it belongs to this block. A successful block leaves any earlier
   * error message in place.
   */
  private fun launchSync(message: String, block: suspend () -> Boolean) {
    scope.launch {
      syncMutex.withLock {
        if (!block()) {
          setErrorMessage(pendingError ?: message)
        }
      }
    }
  }

  // Uploads every resource of the memo; counts those that could not be uploaded.
  suspend fun uploadMemoResources(memo: Memo): UploadedResources {
    // Example: three resources, one already uploaded as r1, one local file that uploads as r2, and
    // one whose file is gone. The result is remoteIds [r1, r2] and failedCount 1, and pushMemo
    // then stops before sending the memo.
    val available = resourceRepository.getResourcesForMemo(memo.identifier, _session)
    val remoteIds = ArrayList<String>()
    var failedCount = 0
    for (record in available) {
      val uploaded = uploadResource(record, memo.remoteId)
      val remoteId = uploaded?.remoteId
      if (remoteId != null) {
        remoteIds.add(remoteId)
        continue
      }
      // A resource that already had a remote id is returned unchanged by uploadResource, so only
      // rows that never reached the server count as failures.
      if (record.remoteId == null) {
        failedCount += 1
      }
    }
    return UploadedResources(failedCount, remoteIds)
  }

  /**
   * Used when local and server content already match. Only needsSync is cleared and the server
   * timestamp is recorded as lastSyncedAt. The write is conditional on lastModified, so an edit
   * made meanwhile keeps the row dirty; its Boolean result is ignored.
   */
  suspend fun markMemoSynced(dn: Memo, mm: MemoInput) {
    val synced = dn.copy(
      remoteId = remoteIdOfMemo(mm),
      date = mm.createdAt,
      archived = mm.archived,
      needsSync = false,
      isDeleted = false,
      lastSyncedAt = mm.updatedAt ?: mm.createdAt
    )
    resourceRepository.updateMemoIfUnchanged(synced, dn.lastModified)
  }

  /**
   * The creation date is not compared. Resources are compared as sorted lists, so duplicates
   * count.
   */
  suspend fun isUnchanged(dn: Memo, mm: MemoInput): Boolean {
    if (dn.location != mm.location) {
      return false
    }
    if (dn.content != mm.content) {
      return false
    }
    if (dn.pinned != mm.pinned) {
      return false
    }
    if (dn.visibility != mm.visibility) {
      return false
    }
    if (dn.archived != mm.archived) {
      return false
    }
    // A resource not yet uploaded is keyed as "local:" plus its uri, which never equals a server
    // id, so any pending upload makes the memo count as changed.
    val local = resourceRepository.getResourcesForMemo(dn.identifier, _session)
      .map { it.remoteId ?: ("local:" + (it.localUri ?: it.uri)) }
      .sorted()
    val remote = mm.resources.map { it.remoteId }
    return local == remote.sorted()
  }

  /**
   * An absent memo is a no-op. Each resource's local file is removed before the memo row is
   * deleted.
   */
  suspend fun purgeMemo(id: String) {
    val memo = resourceRepository.getMemo(id, _session) ?: return
    for (resource in resourceRepository.getResourcesForMemo(id, _session)) {
      deleteLocalFile(resource)
    }
    resourceRepository.deleteMemo(memo)
  }

  /**
   * Returns true when there is nothing to do, including a memo that no longer exists. pendingError
   * is reset so only an error set during this push is reported.
   */
  suspend fun pushMemo(id: String, forceCreate: Boolean): Boolean {
    pendingError = null
    val memo = resourceRepository.getMemo(id, _session) ?: return true
    if (memo.isDeleted) {
      val remoteId = memo.remoteId
      // A memo that never reached the server is only purged locally. Otherwise the local row is
      // kept until the server delete succeeds, so a failed delete is retried on a later push.
      if (remoteId == null) {
        purgeMemo(memo.identifier)
        return true
      }
      val result = noteDataSource.deleteMemo(remoteId)
      if (result !is Success) {
        return false
      }
      purgeMemo(memo.identifier)
      return true
    }
    // All resources must have remote ids before the memo is sent, because the memo references them
    // by those ids.
    val uploaded = uploadMemoResources(memo)
    if (uploaded.failedCount > 0) {
      pendingError = Strings.get(2131689532)
      return false
    }
    val resourceIds = uploaded.remoteIds
    val remoteId = memo.remoteId
    // forceCreate is set by syncMemos, when the server no longer knows the memo's remoteId, and by
    // forkConflictingMemo; either way a new server memo is created.
    if (forceCreate || remoteId == null) {
      val created = noteDataSource.createMemo(memo.content, memo.visibility, resourceIds, memo.date, memo.location)
      if (created !is Success) {
        return false
      }
      val createdId = remoteIdOfMemo(created.data)
      var remote = created.data.copy(remoteId = createdId)
      // Pinned and archived flags can only be set by a follow-up update.
      if (memo.pinned || memo.archived) {
        val updated = noteDataSource.updateMemo(
          createdId,
          memo.content,
          resourceIds,
          memo.visibility,
          memo.pinned,
          memo.archived,
          LocationUpdate(memo.location)
        )
        // The memo now exists on the server. Storing it with keepDirty records its new remoteId
        // but leaves needsSync set, so the next push sends an update instead of creating a second
        // memo.
        if (updated !is Success) {
          storeRemoteMemo(memo, remote, true)
          return false
        }
        // The archived flag from the local memo replaces the one returned by the server before the
        // result is stored.
        remote = updated.data.copy(remoteId = createdId, archived = memo.archived)
      }
      storeRemoteMemo(memo, remote, false)
      return true
    }
    val result = noteDataSource.updateMemo(
      remoteId,
      memo.content,
      resourceIds,
      memo.visibility,
      memo.pinned,
      memo.archived,
      LocationUpdate(memo.location)
    )
    if (result is Success) {
      storeRemoteMemo(memo, result.data.copy(archived = memo.archived), false)
      return true
    }
    return false
  }

  /**
   * Pushes a resource that is not attached to any memo. A missing row counts as done. An upload
   * failure sets pendingError.
   */
  suspend fun uploadResourceById(id: String): Boolean {
    pendingError = null
    val resource = resourceRepository.getResource(id, _session) ?: return true
    val uploaded = uploadResource(resource, null)
    if (uploaded == null) {
      pendingError = Strings.get(2131689532)
      return false
    }
    return uploaded.remoteId != null
  }

  // Writes the pushed memo back, retrying while the local copy keeps changing.
  suspend fun storeRemoteMemo(dn: Memo, mm: MemoInput, keepDirty: Boolean) {
    var attempt = 1
    while (attempt < 6) {
      val current = resourceRepository.getMemo(dn.identifier, _session) ?: break
      val updatedAt = current.lastModified
      val stored = if (!keepDirty && updatedAt == dn.lastModified) {
        upsertMemo(mm, dn.identifier, true, dn.lastModified)
      } else {
        val pending = current.copy(
          remoteId = remoteIdOfMemo(mm),
          needsSync = true,
          lastSyncedAt = mm.updatedAt ?: mm.createdAt
        )
        resourceRepository.updateMemoIfUnchanged(pending, updatedAt)
      }
      if (stored) {
        return
      }
      attempt++
    }
    if (keepDirty) {
      return
    }
    upsertMemo(mm, dn.identifier, true)
  }

  /**
   * Exceptions thrown by the call become Failure. currentUser is replaced before saveUser runs, so
   * a failed save still leaves the new user in memory.
   */
  suspend fun refreshUser(): Result<Unit> {
    val result = try {
      noteDataSource.getCurrentUser()
    } catch (e: Throwable) {
      return Failure(e)
    }
    return when (result) {
      is Success -> {
        currentUser = result.data
        try {
          userStore.saveUser(result.data)
          Success(Unit, null)
        } catch (e: Throwable) {
          Failure(e)
        }
      }
      is HttpError -> {
        // Forbidden and Unauthorized are both mapped to AuthErrors.unauthorized; every other HTTP
        // error passes through unchanged.
        if (result.response.errorCode() != ApiErrorCode.Forbidden &&
          result.response.errorCode() != ApiErrorCode.Unauthorized
        ) {
          toResult(result)
        } else {
          Failure(AuthErrors.unauthorized)
        }
      }
      is Failure -> toResult(result)
    }
  }

  suspend fun updateCount() {
    val count = resourceRepository.countDirtyMemos(_session)
    mutableState.update { it.copy(count = count) }
  }

  private fun setErrorMessage(value: String?) {
    mutableState.update { it.copy(error = value) }
  }

  private fun markSetBusy(value: Boolean) {
    mutableState.update { it.copy(busy = value) }
  }

  /**
   * sync() calls this while holding syncMutex. The user is refreshed first, so an auth failure
   * stops the sync before any memo is touched. If either list fetch fails, the method returns
   * before any local change.
   */
  suspend fun syncMemos(): Result<Unit> {
    val userResult = refreshUser()
    if (userResult !is Success) {
      return userResult
    }
    val memosResult = noteDataSource.listMemos()
    if (memosResult !is Success) {
      return toResult(memosResult)
    }
    val archivedResult = noteDataSource.listArchivedMemos()
    if (archivedResult !is Success) {
      return toResult(archivedResult)
    }
    val remoteMemos = memosResult.data + archivedResult.data
    // associateBy keeps the last entry per id, so an archived entry wins over an active one with
    // the same remoteId.
    val remoteById = remoteMemos.associateBy { remoteIdOfMemo(it) }

    var hasError = false
    var firstError: String? = null
    // Only the first failure's pendingError is kept as the reported message. Later failures only
    // set hasError. Clearing pendingError stops a stale message from being reused.
    fun markError() {
      hasError = true
      if (firstError == null) {
        val error = pendingError
        pendingError = null
        firstError = error
      }
    }

    // Snapshot of local memos taken before either pass; rows without a remoteId are left out, and
    // a duplicate remoteId keeps the last row.
    val localByRemoteId = resourceRepository.getAllMemos(_session)
      .mapNotNull { memo -> memo.remoteId?.let { it to memo } }
      .toMap()

    for (remote in remoteMemos) {
      val remoteId = remoteIdOfMemo(remote)
      // The row is read again because earlier iterations can have pushed, forked or purged memos
      // since the snapshot.
      val local = localByRemoteId[remoteId]?.let { resourceRepository.getMemo(it.identifier, _session) }
      if (local == null) {
        // upsertMemo also looks the memo up by remoteId, so a row stored earlier in this sync is
        // reused rather than duplicated.
        upsertMemo(remote)
      } else if (local.isDeleted) {
        if (!local.needsSync) {
          // The delete was already pushed or never needed pushing, so the server copy restores the
          // row if it has not changed since the snapshot.
          upsertMemo(remote, local.identifier, expectedUpdatedAt = local.lastModified)
        } else {
          val remoteUpdatedAt = local.lastSyncedAt
          // lastSyncedAt holds the server timestamp last stored. Example: lastSyncedAt 10:00 and a
          // server updatedAt of 10:00 means unchanged, so the delete is sent; 10:05 means changed.
          // A null lastSyncedAt always counts as changed.
          val remoteChanged = remoteUpdatedAt == null || (remote.updatedAt ?: remote.createdAt) != remoteUpdatedAt
          // The server delete is sent only when the server copy is the one last seen, whatever
          // was edited locally before the delete. Any other case drops the local delete.
          if (!remoteChanged) {
            if (noteDataSource.deleteMemo(remoteId) is Success) {
              purgeMemo(local.identifier)
            } else {
              markError()
            }
          } else {
            // The remote memo changed after the local delete: keep the remote one.
            upsertMemo(remote, local.identifier, expectedUpdatedAt = local.lastModified)
          }
        }
      } else {
        val unchanged = isUnchanged(local, remote)
        if (unchanged) {
          markMemoSynced(local, remote)
        } else {
          val dirty = local.needsSync
          val remoteUpdatedAt = local.lastSyncedAt
          val remoteChanged = remoteUpdatedAt == null || (remote.updatedAt ?: remote.createdAt) != remoteUpdatedAt
          // Decision table: a clean row takes the server version; a dirty row with an unchanged
          // server copy is pushed; if both sides changed, the memo is forked.
          if (!dirty) {
            upsertMemo(remote, local.identifier, expectedUpdatedAt = local.lastModified)
          } else if (!remoteChanged) {
            if (!pushMemo(local.identifier, false)) {
              markError()
            }
          } else {
            // Both sides changed: keep the local edits as a new memo.
            if (!forkConflictingMemo(local, remote)) {
              markError()
            }
          }
        }
      }
    }

    // Second pass, over local rows the first pass did not match.
    for (memo in resourceRepository.getAllMemos(_session)) {
      val current = resourceRepository.getMemo(memo.identifier, _session) ?: continue
      val dirty = current.needsSync
      val deleted = current.isDeleted
      val id = current.identifier
      val remoteId = current.remoteId
      // Skipped: rows whose memo is on the server and was handled above, and rows that gained a
      // remoteId during this sync and so are missing from the snapshot.
      if (remoteId != null && remoteById.containsKey(remoteId) ||
        remoteId != null && !localByRemoteId.containsKey(remoteId)
      ) {
        continue
      }
      // The server no longer has this memo. Deleted or clean rows are purged; a dirty row is
      // created again on the server with forceCreate.
      if (remoteId != null && !remoteById.containsKey(remoteId)) {
        if (deleted) {
          purgeMemo(id)
        } else if (dirty) {
          if (!pushMemo(id, true)) {
            markError()
          }
        } else {
          purgeMemo(id)
        }
      } else if (remoteId == null) {
        if (deleted) {
          purgeMemo(id)
        } else if (dirty) {
          if (!pushMemo(id, true)) {
            markError()
          }
        }
      }
    }

    if (hasError) {
      // Falls back to a generic message when no failing step set pendingError.
      return Failure(Exception(firstError ?: Strings.get(2131689793)))
    }
    return Success(Unit, null)
  }

  /**
   * Returns a copy with its resources filled in from the store; the memo passed in is not
   * modified.
   */
  suspend fun fetchMemoWithResources(dn: Memo): Memo {
    val resources = resourceRepository.getResourcesForMemo(dn.identifier, _session)
    val memo = dn.copy()
    memo.resources = resources
    return memo
  }

  /**
   * Success only means the local write succeeded; the server update runs in the background, and
   * its failure shows up in the state's error.
   */
  override suspend fun archiveMemo(id: String): Result<Unit> {
    try {
      val memo = resourceRepository.getMemo(id, _session)
        ?: return Failure(Exception(Strings.get(2131689721)))
      resourceRepository.saveMemo(memo.copy(archived = true, needsSync = true, lastModified = Instant.now()))
      updateCount()
      syncMemoInBackground(id)
      return Success(Unit, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * Does nothing if localUri already points to an existing file. Otherwise the source is copied
   * into the store as identifier_filename.
   */
  override suspend fun importAttachment(id: String, uri: Uri): Result<Unit> {
    try {
      val resource = resourceRepository.getResource(id, _session)
        ?: return Failure(Exception(Strings.get(2131689762)))
      var remoteUri = resource.uri
      val localUri = resource.localUri
      val existing = localUri?.let { Uri.parse(it) }?.let { alt ->
        val path = alt.path ?: ""
        if (alt.scheme == "file" && File(path).exists()) {
          alt
        } else {
          null
        }
      }
      if (existing != null) {
        return Success(Unit, null)
      }
      val sourcePath = uri.path ?: return Failure(Exception(Strings.get(2131689600)))
      val sourceFile = File(sourcePath)
      if (!sourceFile.exists()) {
        return Failure(Exception(Strings.get(2131689564)))
      }
      val stored = fileStore.copy(
        _session,
        FileInputStream(sourceFile),
        "${resource.identifier}_${resource.filename}"
      ).toString()
      // An older local copy at a different uri is deleted, but only when it is a file uri.
      if (localUri != null && localUri != stored) {
        val previous = Uri.parse(localUri)
        if (previous.scheme == "file") {
          fileStore.delete(previous)
        }
      }
      // For a resource not yet uploaded, a file-scheme uri is repointed at the new copy, so a
      // later upload reads the imported file.
      if (resource.remoteId == null) {
        if (Uri.parse(remoteUri).scheme == "file") {
          remoteUri = stored
        }
      }
      val updated = resource.copy(uri = remoteUri, localUri = stored)
      resourceRepository.saveResource(updated)
      return Success(Unit, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * Cancels every coroutine launched in scope, including running pushes; later launches in this
   * scope do not run.
   */
  override fun close() {
    scope.cancel()
  }

  /**
   * The new row has no remote id and no lastSyncedAt. With deferSync the push is left to
   * workQueue; otherwise it starts right away.
   */
  override suspend fun createMemo(
    content: String,
    visibility: Visibility,
    resources: List<Resource>,
    deferSync: Boolean,
    location: Location?
  ): Result<Memo> {
    try {
      val now = Instant.now()
      val memo = Memo(
        UUID.randomUUID().toString(),
        null,
        _session,
        content,
        now,
        visibility,
        false,
        false,
        true,
        false,
        now,
        null,
        location
      )
      resourceRepository.saveMemo(memo)
      for (resource in resources) {
        resourceRepository.attachResource(resource, memo.identifier, _session)
      }
      updateCount()
      if (deferSync) {
        workQueue.schedule(memo.identifier)
      } else {
        syncMemoInBackground(memo.identifier)
      }
      return Success(fetchMemoWithResources(memo), null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  override suspend fun addResource(filename: String, mimeType: MediaType?, uri: Uri, memoId: String?): Result<Resource> {
    try {
      // A random prefix keeps two files with the same name from colliding; both uri and localUri
      // point at the stored copy.
      val stored = fileStore.copy(_session, uri, "${UUID.randomUUID()}_$filename")
      val record = Resource(
        UUID.randomUUID().toString(),
        null,
        _session,
        Instant.now(),
        filename,
        stored.toString(),
        stored.toString(),
        mimeType?.value,
        memoId
      )
      resourceRepository.saveResource(record)
      // A resource with no memo is uploaded on its own. Otherwise its memo is marked dirty and
      // pushed, which uploads the resource as part of that push.
      if (memoId == null || memoId.isBlank()) {
        val message = Strings.get(2131689794)
        launchSync(message) { uploadResourceById(record.identifier) }
      } else {
        val memo = resourceRepository.getMemo(memoId, _session)
        if (memo != null) {
          resourceRepository.saveMemo(memo.copy(needsSync = true, lastModified = Instant.now()))
        }
        syncMemoInBackground(memoId)
      }
      updateCount()
      return Success(record, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * Soft delete: the row is kept with isDeleted and needsSync so a push can delete it on the
   * server. A deferred push scheduled for this memo is dropped and a push starts at once.
   */
  override suspend fun deleteMemo(id: String): Result<Unit> {
    try {
      val memo = resourceRepository.getMemo(id, _session)
        ?: return Failure(Exception(Strings.get(2131689721)))
      resourceRepository.saveMemo(memo.copy(needsSync = true, isDeleted = true, lastModified = Instant.now()))
      updateCount()
      workQueue.cancel(id)
      syncMemoInBackground(id)
      return Success(Unit, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * The local file and row go at once. A server delete is launched separately for an uploaded
   * resource, and the owning memo is marked dirty and pushed so its server resource list changes
   * too.
   */
  override suspend fun deleteResource(id: String): Result<Unit> {
    try {
      val resource = resourceRepository.getResource(id, _session)
        ?: return Failure(Exception(Strings.get(2131689762)))
      val memoId = resource.memoId
      deleteLocalFile(resource)
      resourceRepository.deleteResource(resource)
      if (!memoId.isNullOrBlank()) {
        val memo = resourceRepository.getMemo(memoId, _session)
        if (memo != null) {
          resourceRepository.saveMemo(memo.copy(needsSync = true, lastModified = Instant.now()))
        }
      }
      val remoteId = resource.remoteId
      if (remoteId != null) {
        val message = Strings.get(2131689790)
        launchSync(message) { noteDataSource.deleteResource(remoteId) is Success }
      }
      if (!memoId.isNullOrBlank()) {
        syncMemoInBackground(memoId)
      }
      updateCount()
      return Success(Unit, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * Drops any scheduled push for this memo and runs the push right away instead.
   */
  override suspend fun syncMemoNow(id: String) {
    workQueue.cancel(id)
    workQueue.action(id)
  }

  override fun getCurrentUser() =
    Success(currentUser, null)

  override suspend fun getMemo(id: String): Memo? {
    val memo = resourceRepository.getMemo(id, _session) ?: return null
    return fetchMemoWithResources(memo)
  }

  override fun getState(): StateFlow<CursorState> =
    state

  override suspend fun getLocalMemos(): Result<List<Memo>> {
    try {
      val memos = resourceRepository.getNonArchivedMemos(_session).filter { !it.isDeleted }
      return Success(memos.map { fetchMemoWithResources(it) }, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  override suspend fun getAllMemos(): Result<List<Memo>> {
    try {
      val memos = resourceRepository.getAllMemos(_session)
      return Success(memos.map { fetchMemoWithResources(it) }, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  override suspend fun getAllResources(): Result<List<Resource>> {
    try {
      return Success(resourceRepository.getResources(_session), null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * Distinct non-blank contents, sorted in natural string order.
   */
  override suspend fun getMemoContents(): Result<List<String>> {
    try {
      val memos = resourceRepository.getMemos(_session)
      val contents = memos.asSequence()
        .map { it.content }
        .filter { it.isNotBlank() }
        .toSet()
        .sorted()
      return Success(contents, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  override fun observeMemos() =
    resourceRepository.observeMemos(_session).map { rows -> rows.map { it.toMemo() } }

  override suspend fun unarchiveMemo(id: String): Result<Unit> {
    try {
      val memo = resourceRepository.getMemo(id, _session)
        ?: return Failure(Exception(Strings.get(2131689721)))
      resourceRepository.saveMemo(memo.copy(archived = false, needsSync = true, lastModified = Instant.now()))
      updateCount()
      syncMemoInBackground(id)
      return Success(Unit, null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * busy stays true for the whole sync, and the finally block clears it even if the sync throws.
   * The error message is cleared on success and replaced on failure.
   */
  override suspend fun sync(): Result<Unit> =
    syncMutex.withLock {
      markSetBusy(true)
      pendingError = null
      try {
        try {
          val synced = syncMemos()
          if (synced is Success) {
            setErrorMessage(null)
          } else {
            setErrorMessage(synced.errorMessage())
          }
          updateCount()
          synced
        } catch (e: Throwable) {
          val failure = Failure(e)
          setErrorMessage(failure.errorMessage())
          updateCount()
          failure
        }
      } finally {
        markSetBusy(false)
      }
    }

  /**
   * Null arguments keep the stored value. location uses LocationUpdate, so a null location inside
   * it is stored as given, while a null wrapper keeps the existing location.
   */
  override suspend fun updateMemo(
    id: String,
    content: String?,
    resources: List<Resource>?,
    visibility: Visibility?,
    pinned: Boolean?,
    deferSync: Boolean,
    location: LocationUpdate?
  ): Result<Memo> {
    try {
      var updated: Memo
      // Retries until the update lands on an unchanged row.
      do {
        val memo = resourceRepository.getMemo(id, _session)
          ?: return Failure(Exception(Strings.get(2131689721)))
        val previousUpdatedAt = memo.lastModified
        val now = Instant.now()
        // The stamp is at least 1 ms past the previous one. Example: previous 12:00:00.000 and a
        // clock reading 11:59:59.990 gives 12:00:00.001. lastModified therefore always changes,
        // which the equality checks in storeRemoteMemo and upsertMemo need to notice the edit.
        val minimum = previousUpdatedAt.plusMillis(1L)
        val updateStamp = if (now.isBefore(minimum)) minimum else now
        updated = memo.copy(
          content = content ?: memo.content,
          visibility = visibility ?: memo.visibility,
          pinned = pinned ?: memo.pinned,
          needsSync = true,
          isDeleted = false,
          lastModified = updateStamp,
          location = if (location != null) location.location else memo.location
        )
      } while (!resourceRepository.updateMemoIfUnchanged(updated, previousUpdatedAt))
      // Replaces the attachment set: rows missing from the new list are deleted with their files,
      // then every listed resource is attached.
      if (resources != null) {
        val current = resourceRepository.getResourcesForMemo(id, _session)
        val keepIds = HashSet<String>()
        for (resource in resources) {
          keepIds.add(resource.identifier)
        }
        for (resource in current) {
          if (!keepIds.contains(resource.identifier)) {
            deleteLocalFile(resource)
            resourceRepository.deleteResource(resource)
          }
        }
        for (resource in resources) {
          resourceRepository.attachResource(resource, id, _session)
        }
      }
      updateCount()
      if (deferSync) {
        workQueue.schedule(updated.identifier)
      } else {
        syncMemoInBackground(updated.identifier)
      }
      return Success(fetchMemoWithResources(updated), null)
    } catch (e: Exception) {
      return Failure(e)
    }
  }

  /**
   * Finds the row by remoteId, then by localId, and writes the server version with needsSync
   * cleared and both timestamps set to the server's. With an existing row and expectedUpdatedAt,
   * the write is conditional. A lost race returns false and leaves resources untouched.
   */
  suspend fun upsertMemo(
    mm: MemoInput,
    localId: String? = null,
    keepLocalResources: Boolean = false,
    expectedUpdatedAt: Instant? = null
  ): Boolean {
    val remoteId = remoteIdOfMemo(mm)
    var existing = resourceRepository.getMemoByRemoteId(remoteId, _session)
    if (existing == null && localId != null) {
      existing = resourceRepository.getMemo(localId, _session)
    }
    val memoId = existing?.identifier ?: UUID.randomUUID().toString()
    val updatedAt = mm.updatedAt ?: mm.createdAt
    val memo = Memo(
      memoId,
      remoteId,
      _session,
      mm.content,
      mm.createdAt,
      mm.visibility,
      mm.pinned,
      mm.archived,
      false,
      false,
      updatedAt,
      updatedAt,
      mm.location
    )
    if (existing == null || expectedUpdatedAt == null) {
      resourceRepository.saveMemo(memo)
    } else if (!resourceRepository.updateMemoIfUnchanged(memo, expectedUpdatedAt)) {
      return false
    }
    val localResources = resourceRepository.getResourcesForMemo(memoId, _session)
    val remoteResourceIds = HashSet<String>()
    for (resource in mm.resources) {
      remoteResourceIds.add(remoteIdOfResource(resource))
    }
    for (resource in localResources) {
      // Deletes local resource rows and files the server no longer lists; with keepLocalResources,
      // rows not yet uploaded also survive.
      if ((keepLocalResources && resource.remoteId == null) || resource.remoteId in remoteResourceIds) {
        continue
      }
      deleteLocalFile(resource)
      resourceRepository.deleteResource(resource)
    }
    for (remoteResource in mm.resources) {
      val resourceRemoteId = remoteIdOfResource(remoteResource)
      val local = localResources.firstOrNull { it.remoteId == resourceRemoteId }
      val id = local?.identifier ?: UUID.randomUUID().toString()
      // Keep a cached copy that still exists on disk.
      val cachedUri = local?.localUri
      // An existing cached file is preferred; otherwise a local file uri that still exists is
      // kept; otherwise the resource has no local copy.
      val localUri = if (cachedUri != null && File(Uri.parse(cachedUri).path ?: "").exists()) {
        cachedUri
      } else if (local != null &&
        Uri.parse(local.uri).scheme == "file" &&
        File(Uri.parse(local.uri).path ?: "").exists()
      ) {
        local.uri
      } else {
        null
      }
      val record = Resource(
        id,
        resourceRemoteId,
        _session,
        remoteResource.createdAt,
        remoteResource.filename,
        remoteResource.uri,
        localUri,
        remoteResource.mimeType,
        memoId
      )
      resourceRepository.saveResource(record)
    }
    return true
  }

  /**
   * Prefers localUri. The plain uri is used only when it has the file scheme, so a remote uri is
   * never passed to fileStore.delete.
   */
  fun deleteLocalFile(lw: Resource) {
    val stored = lw.localUri
    val uri = if (stored != null) {
      Uri.parse(stored)
    } else {
      Uri.parse(lw.uri).takeIf { it.scheme == "file" }
    }
    if (uri != null) {
      fileStore.delete(uri)
    }
  }

  /**
   * Returns the result of pushing the copy; the original row takes the server version through an
   * unconditional upsert.
   */
  suspend fun forkConflictingMemo(dn: Memo, mm: MemoInput): Boolean {
    // The local edits move to a new unsynced memo with copied resource rows (moved, for those not
    // yet uploaded). The original row then takes the server version, and the copy is created
    // remotely.
    val copy = dn.copy(
      identifier = UUID.randomUUID().toString(),
      remoteId = null,
      needsSync = true,
      isDeleted = false,
      lastModified = Instant.now(),
      lastSyncedAt = null
    )
    resourceRepository.saveMemo(copy)
    for (resource in resourceRepository.getResourcesForMemo(dn.identifier, _session)) {
      // A not-yet-uploaded resource moves to the copy, so the upsert below keeps its file.
      val identifier = if (resource.remoteId == null) resource.identifier else UUID.randomUUID().toString()
      resourceRepository.saveResource(resource.copy(identifier = identifier, memoId = copy.identifier))
    }
    upsertMemo(mm, dn.identifier)
    return pushMemo(copy.identifier, true)
  }

  /**
   * Returns the resource unchanged if it is already uploaded. Returns null if the source is not an
   * existing local file or the upload fails. An unparsable mime type is sent as null rather than
   * failing the upload. memoRemoteId is null for a resource with no server memo.
   */
  suspend fun uploadResource(lw: Resource, memoRemoteId: String?): Resource? {
    if (lw.remoteId != null) {
      return lw
    }
    val uri = Uri.parse(lw.localUri ?: lw.uri)
    if (uri.scheme != "file") {
      return null
    }
    val path = uri.path ?: return null
    val file = File(path)
    if (!file.exists()) {
      return null
    }
    val type = lw.mimeType
    val mimeType = if (type != null) {
      try {
        parseMimeType(type)
      } catch (e: IllegalArgumentException) {
        null
      }
    } else {
      null
    }
    // The stream is passed as a lambda, so the data source opens the file only when it reads it.
    val result = noteDataSource.uploadResource(
      lw.filename,
      mimeType,
      file.length(),
      { file.inputStream() },
      memoRemoteId
    )
    val remote = result.getOrNull() ?: return null
    // The stored row gets the server id and uri, and the row the store returns is passed back to
    // the caller.
    return resourceRepository.markResourceUploaded(lw.identifier, _session, remoteIdOfResource(remote), remote.uri)
  }
}
