package unnamed

import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType

/** One account's memos: a server account syncs them with its server, a local one keeps them here. */
abstract class RepositoryBase {
    abstract suspend fun createMemo(
        content: String,
        visibility: Visibility,
        resources: List<Resource>,
        deferSync: Boolean,
        location: Location?
    ): Result<Memo>

    abstract suspend fun updateMemo(
        id: String,
        content: String?,
        resources: List<Resource>?,
        visibility: Visibility?,
        pinned: Boolean?,
        deferSync: Boolean,
        location: LocationUpdate?
    ): Result<Memo>

    abstract suspend fun archiveMemo(id: String): Result<Unit>

    abstract suspend fun unarchiveMemo(id: String): Result<Unit>

    abstract suspend fun deleteMemo(id: String): Result<Unit>

    abstract suspend fun getMemo(id: String): Memo?

    /** The memos that are neither archived nor deleted, pinned first, newest first. */
    abstract suspend fun getLocalMemos(): Result<List<Memo>>

    abstract suspend fun getAllMemos(): Result<List<Memo>>

    abstract suspend fun getMemoContents(): Result<List<String>>

    abstract fun observeMemos(): Flow<List<Memo>>

    abstract suspend fun addResource(filename: String, mimeType: MediaType?, uri: Uri, memoId: String?): Result<Resource>

    abstract suspend fun deleteResource(id: String): Result<Unit>

    abstract suspend fun getAllResources(): Result<List<Resource>>

    abstract fun getCurrentUser(): Result<User>

    // An account without a server keeps its files where they are and has nothing to sync.
    open suspend fun importAttachment(id: String, uri: Uri): Result<Unit> = Success(Unit, null)

    open fun getState(): StateFlow<CursorState> = MutableStateFlow(CursorState())

    open suspend fun sync(): Result<Unit> = Success(Unit, null)

    open suspend fun syncMemoNow(id: String) {}

    open fun close() {}
}
