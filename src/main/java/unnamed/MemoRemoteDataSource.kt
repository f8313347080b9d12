/*
 * Adapts a MemoApi to the NoteDataSource contract by sending each request to the API and
 * converting the returned DTOs into MemoInput, User and RemoteResource values. Every
 * data-returning call goes through mapSuccess, so an exception thrown while converting becomes a
 * RemoteError instead of escaping, while errors from the API are passed on unchanged. Attachment
 * URIs that the server does not supply as links are built from the account host of the
 * ServerSession. Apart from that session, the class keeps no mutable state, and its calls can be
 * made in any order.
 */
package unnamed

import androidx.core.net.toUri
import java.time.Instant
import java.util.concurrent.CancellationException
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class MemoRemoteDataSource(
    private val repository: MemoApi,
    private val uriBuilderFactory: ServerSession
) : NoteDataSource() {
    override suspend fun currentUser(): RemoteResult<User> = repository.getCurrentUser().mapSuccess {
        it.toUser()
    }

    override suspend fun archivedMemos(): RemoteResult<List<MemoInput>> = repository.listMemos(null, RowStatus.ARCHIVED, null).mapSuccess {
        it.map(::toPhotoRecord)
    }

    override suspend fun memos(): RemoteResult<List<MemoInput>> = repository.listMemos(null, RowStatus.NORMAL, null).mapSuccess {
        it.map(::toPhotoRecord)
    }

    /**
     * Paging uses a numeric offset carried as a string token, and the same parsed value is sent to
     * listAllMemos; a token that does not parse as an Int is sent as null and counted as offset 0.
     */
    override suspend fun pagedMemos(
        limit: Int,
        pageToken: String?
    ): RemoteResult<Pair<List<MemoInput>, String?>> = repository.listAllMemos(
        null, null, null, limit,
        pageToken?.toIntOrNull()
    ).mapSuccess {
        val memos = it.map(::toPhotoRecord)
        // Generate next page token based on if there are more items
        val currentOffset = pageToken?.toIntOrNull() ?: 0
        // A full page suggests more items may follow. For example, limit 20 with token "40" and 20
        // memos returned gives "60"; 7 memos returned gives null, which ends paging.
        val nextPageToken = if (memos.size >= limit) {
            (currentOffset + limit).toString()
        } else null
        memos to nextPageToken
    }

    override suspend fun uploadResource(
        filename: String?,
        body: RequestBody,
        size: Long?,
        type: MediaType?,
        dir: String?
    ): RemoteResult<RemoteResource> {
        // The multipart Content-Disposition value is built by hand so that the field is always
        // named file and the filename is included only when one is given.
        val disposition = buildString {
            append("form-data; name=")
            appendQuoted("file")
            if (filename != null) {
                append("; filename=")
                appendQuoted(filename)
            }
        }

        val headers = Headers.Builder().apply {
            add("Content-Disposition", disposition)
        }.build()
        // MultipartBody.Part.create rejects these headers, so the checks fail early with a clear
        // message; the type and length are supplied by the wrapped body instead.
        require(headers.get("Content-Type") == null) { "Unexpected header: Content-Type" }
        require(headers.get("Content-Length") == null) { "Unexpected header: Content-Length" }

        val blob = repository.uploadResourceBlob(
            MultipartBody.Part.create(headers, CountingRequestBody(body, size, type))
        )
        return blob.mapSuccess(::toAttachment)
    }

    /**
     * resourceIds are parsed with toLong outside mapSuccess, so a non-numeric id throws before any
     * request is sent. createdAt is truncated to whole epoch seconds.
     */
    override suspend fun createMemo(
        content: String,
        visibility: Visibility,
        resourceIds: List<String>,
        createdAt: Instant?,
        viewUrl: CreateMemoExtras?
    ): RemoteResult<MemoInput> = repository.createMemo(
        CreateMemoRequest(
            content = content,
            visibility = MemosVisibility.fromVisibility(visibility),
            resource_ids = resourceIds.map(String::toLong),
            created_ts = createdAt?.epochSecond,
        )
    ).mapSuccess {
        toPhotoRecord(it)
    }

    override suspend fun updateMemo(
        id: String,
        content: String?,
        resourceIds: List<String>?,
        visibility: Visibility?,
        pinned: Boolean?,
        archived: Boolean?,
        viewUrl: UpdateMemoExtras?
    ): RemoteResult<*> {
        // Pinning goes through organizeMemo and every other field goes through updateMemo. If only
        // pinned is given, one call is made; if pinned and content are given, two calls are made
        // and the second result is returned; if nothing is given, no request is made.
        var result: RemoteResult<*> = successOf(EmptyBody)
        var actionTaken = false
        pinned?.run {
            actionTaken = true
            result = repository.organizeMemo(
                id.toLong(),
                OrganizeMemoRequest(this)
            ).mapSuccess {
                toPhotoRecord(it)
            }
            // A failed pin returns at once, so the field update is not attempted after a failure.
            if (result !is RemoteSuccess<*>) return result
        }
        if (content != null || visibility != null || resourceIds != null || archived != null) {
            actionTaken = true
            result = repository.updateMemo(
                id.toLong(),
                UpdateMemoRequest(
                    id = id.toLong(),
                    row_status = archived?.let {
                        // true maps to ARCHIVED and false maps to NORMAL; a null archived leaves
                        // row_status null in the request.
                        when (it) {
                            true -> RowStatus.ARCHIVED
                            else -> RowStatus.NORMAL
                        }
                    },
                    content = content,
                    resources = resourceIds?.map(String::toLong),
                    visibility = visibility?.let { MemosVisibility.fromVisibility(it) }
                )
            ).mapSuccess {
                toPhotoRecord(it)
            }
        }
        return if (actionTaken) result else successOf(EmptyBody)
    }

    override suspend fun deleteMemo(id: String): RemoteResult<Unit> = repository.deleteMemo(id.toLong())

    override suspend fun deleteResource(id: String): RemoteResult<Unit> = repository.deleteResource(id.toLong())

    /**
     * Maps the data of a successful result; a failing mapping becomes a [RemoteError],
     * cancellation is passed on.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <T, R> RemoteResult<T>.mapSuccess(transform: (T) -> R): RemoteResult<R> {
        // A non-success carries no data, so it is passed on with only its type parameter changed.
        if (this !is RemoteSuccess<T>) return this as RemoteResult<R>
        return try {
            RemoteSuccess(transform(data), meta)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            RemoteError(e)
        }
    }

    /**
     * Epoch-second timestamps become Instants, a null resourceList becomes an empty list, and a
     * creator is set only when creatorName is present.
     */
    private fun toPhotoRecord(
        memo: MemoDto,
    ): MemoInput = MemoInput(
        id = memo.id.toString(),
        content = memo.content,
        createdAt = Instant.ofEpochSecond(memo.createdTs),
        pinned = memo.pinned,
        visibility = memo.visibility.toVisibility(),
        attachments = memo.resourceList?.map(::toAttachment) ?: emptyList(),
        creator = memo.creatorName?.let {
            User(memo.creatorId.toString(), it)
        },
        archived = memo.rowStatus == RowStatus.ARCHIVED,
        updatedAt = Instant.ofEpochSecond(memo.updatedTs)
    )

    private fun toAttachment(resource: ResourceDto): RemoteResource = RemoteResource(
        identifier = resource.id.toString(),
        createdAt = Instant.ofEpochSecond(resource.createdTs),
        filename = resource.filename,
        uri = when {
            !resource.externalLink.isNullOrEmpty() ->
                resource.externalLink.toUri()
            !resource.uid.isNullOrEmpty() ->
                uriBuilderFactory.account.host.toUri()
                    .buildUpon()
                    .appendPath("o")
                    .appendPath("r")
                    .appendPath(resource.uid)
                    .build()
            !resource.name.isNullOrEmpty() ->
                uriBuilderFactory.account.host.toUri()
                    .buildUpon()
                    .appendPath("o")
                    .appendPath("r")
                    .appendPath(resource.name)
                    .build()
            !resource.publicId.isNullOrEmpty() ->
                uriBuilderFactory.account.host.toUri()
                    .buildUpon()
                    .appendPath("o")
                    .appendPath("r")
                    .appendPath(resource.id.toString())
                    .appendPath(resource.publicId)
                    .build()
            else ->
                uriBuilderFactory.account.host.toUri()
                    .buildUpon()
                    .appendPath("o")
                    .appendPath("r")
                    .appendPath(resource.id.toString())
                    .appendPath(resource.filename)
                    .build()
        }.toString(),
        mimeType = resource.type
    )

}
