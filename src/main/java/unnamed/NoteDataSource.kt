/*
 * Adapts the repository's calls to each server API and fills in the gaps between the method sets.
 * A missing page token becomes an empty string and a missing creation time becomes the current
 * time. A streamed upload body is buffered into memory for the v1 upload. Every method left
 * unimplemented returns a Failure instead of throwing, so a call the server lacks reaches the
 * caller as a Result.
 */
package unnamed

import java.io.InputStream
import java.time.Instant
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.Source
import okio.source

/**
 * A notes server seen through one API version. The repository calls the first method set. A
 * legacy source overrides the legacy set and a v1 source the v1 set; each first-set method hands on
 * to the legacy one, whose default hands on to the v1 one, so every call reaches the set the
 * subclass serves.
 */
abstract class NoteDataSource {
  /**
   * currentUser itself defaults to unsupported, so a source must override one of the two for a
   * user to be found.
   */
  open suspend fun getCurrentUser(): Result<User> = currentUser()

  open suspend fun listMemos(): Result<List<MemoInput>> = memos()

  open suspend fun listArchivedMemos(): Result<List<MemoInput>> = archivedMemos()

  /** One page of the memos others share, and the token of the next page if there is one. */
  open suspend fun load(limit: Int, pageToken: String?): Result<Pair<List<MemoInput>, String?>> =
    pagedMemos(limit, pageToken)

  /**
   * The cast to UpdateMemoExtras selects the legacy overload, which returns Result<*>. A success
   * whose data is not a MemoInput, such as Unit, is turned into a Failure, and the meta is kept on
   * success.
   */
  open suspend fun updateMemo(
    id: String,
    content: String?,
    resourceIds: List<String>?,
    visibility: Visibility?,
    pinned: Boolean?,
    archived: Boolean?,
    location: LocationUpdate?,
  ): Result<MemoInput> =
    when (val result = updateMemo(id, content, resourceIds, visibility, pinned, archived, location as UpdateMemoExtras?)) {
      is Success -> (result.data as? MemoInput)?.let { Success(it, result.meta) }
        ?: Failure(IllegalStateException("The server returned no memo"))
      is Failure -> result
    }

  open suspend fun uploadResource(
    filename: String,
    mimeType: MediaType?,
    length: Long,
    stream: () -> InputStream,
    memoRemoteId: String?,
  ): Result<RemoteResource> {
    // The body opens a new stream on each write and closes it afterwards. length must match the
    // bytes the stream yields, since it is sent as the content length.
    val body = object : RequestBody() {
      override fun contentType() = mimeType
      override fun contentLength() = length
      override fun writeTo(sink: BufferedSink) {
        stream().source().use { sink.writeAll(it) }
      }
    }
    // The memo's remote id is passed on in the dir position, which the legacy overload hands to
    // the v1 upload as memoName.
    return uploadResource(filename, body, length, mimeType, memoRemoteId)
  }

  // Legacy method set.

  open suspend fun currentUser(): Result<User> = unsupported()

  /**
   * By default the legacy set forwards to the v1 set, so a v1 source only needs to implement
   * getActiveNotes.
   */
  open suspend fun memos(): Result<List<MemoInput>> = getActiveNotes()

  open suspend fun archivedMemos(): Result<List<MemoInput>> = getArchivedNotes()

  /**
   * A null token becomes "", which asks for the first page.
   */
  open suspend fun pagedMemos(limit: Int, pageToken: String?): Result<Pair<List<MemoInput>, String?>> =
    searchNotes(limit, pageToken ?: "")

  /**
   * The whole body is written into an in-memory Buffer before the v1 upload, so the full file is
   * held in memory. A null filename becomes "".
   */
  open suspend fun uploadResource(
    filename: String?,
    body: RequestBody,
    size: Long?,
    type: MediaType?,
    dir: String?,
  ): Result<RemoteResource> =
    uploadAttachment(filename ?: "", type, size, Buffer().also { body.writeTo(it) }, dir)

  /**
   * A missing creation time is replaced by the time of the call.
   */
  open suspend fun createMemo(
    content: String,
    visibility: Visibility,
    resourceIds: List<String>,
    createdAt: Instant?,
    viewUrl: CreateMemoExtras?,
  ): Result<MemoInput> = createNote(content, visibility, resourceIds, createdAt ?: Instant.now(), viewUrl)

  /**
   * The location is passed on only when the extras are a LocationUpdate. Any other extras reach
   * updateNote as null.
   */
  open suspend fun updateMemo(
    id: String,
    content: String?,
    resourceIds: List<String>?,
    visibility: Visibility?,
    pinned: Boolean?,
    archived: Boolean?,
    viewUrl: UpdateMemoExtras?,
  ): Result<*> = updateNote(id, content, resourceIds, visibility, pinned, archived, viewUrl as? LocationUpdate)

  /**
   * Deleting a memo forwards to v1, but deleting a resource has no v1 counterpart and fails unless
   * it is overridden.
   */
  open suspend fun deleteMemo(id: String): Result<Unit> = deleteNote(id)

  open suspend fun deleteResource(id: String): Result<Unit> = unsupported()

  // v1 method set.

  open suspend fun createNote(
    content: String,
    visibility: Visibility,
    attachments: List<String>,
    createTime: Instant,
    location: Location?,
  ): Result<Note> = unsupported()

  /**
   * The v1 upload gets the buffered body as an okio Source.
   */
  open suspend fun uploadAttachment(
    filename: String,
    mediaType: MediaType?,
    size: Long?,
    source: Source?,
    memoName: String?,
  ): Result<Attachment> = unsupported()

  open suspend fun getNote(name: String): Result<NoteDto> = unsupported()

  open suspend fun deleteNote(name: String): Result<Unit> = unsupported()

  open suspend fun getArchivedNotes(): Result<List<Note>> = unsupported()

  open suspend fun getActiveNotes(): Result<List<Note>> = unsupported()

  open suspend fun searchNotes(pageSize: Int, pageToken: String): Result<Pair<List<Note>, String?>> = unsupported()

  open suspend fun updateNote(
    name: String,
    content: String?,
    attachments: List<String>?,
    visibility: Visibility?,
    pinned: Boolean?,
    archived: Boolean?,
    location: LocationUpdate?,
  ): Result<Note> = unsupported()

  /**
   * Returns a Failure rather than throwing, so callers can handle an unsupported call like any
   * other failed Result.
   */
  private fun unsupported() = Failure(UnsupportedOperationException("This server's API has no such call"))
}
