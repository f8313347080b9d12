/*
 * Turns a remote note API's DTOs into the app's notes, attachments and users and serves the
 * data-source operations over it. Ids are cut down by normalizeId, and each API Result is passed
 * on: failures unchanged, exceptions while mapping a success turned into Failure, except
 * CancellationException, which is rethrown so coroutine cancellation still propagates.
 * fetchNotesPage gathers every page until no token remains, while searchNotes returns one page and
 * the next token after loading the creators concurrently. getCurrentUser chains two requests, the
 * session and then the user's settings.
 */
package unnamed

import android.net.Uri
import java.time.Instant
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType
import okio.Source

class RemoteNoteSource(
  val api: NoteApi,
  val settings: ClientSettings,
) : NoteDataSource() {
  val creator = settings.account.creatorName

  override suspend fun createNote(
    content: String,
    visibility: Visibility,
    attachments: List<String>,
    createTime: Instant,
    location: Location?,
  ): Result<Note> {
    val visibilityDto = VisibilityDto.of(visibility)
    // Only the part before '|' is sent as the attachment name, so "a|b" is sent as "a".
    val attachmentDtos = attachments.map { AttachmentDto(it.substringBefore('|')) }
    val request = NoteRequest(content, visibilityDto, attachmentDtos, createTime, location)

    val result = api.createNote(request)
    return when (result) {
      is Success ->
        try {
          Success(toNote(result.value), result.meta)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          Failure(e)
        }
      is Failure -> result
    }
  }

  override suspend fun uploadAttachment(
    filename: String,
    mediaType: MediaType?,
    size: Long?,
    source: Source?,
    memoName: String?,
  ): Result<Attachment> {
    // A null media type is sent as the generic binary type.
    val type = mediaType?.toString() ?: "application/octet-stream"
    val memoId = memoName?.substringBefore('|')
    val request = UploadRequest(filename, type, memoId, size, source)

    val result = api.uploadAttachment(request)
    return when (result) {
      is Success ->
        try {
          Success(toAttachment(result.value), result.meta)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          Failure(e)
        }
      is Failure -> result
    }
  }

  override suspend fun getNote(name: String) = api.getNote(name.normalizeId())

  override suspend fun deleteNote(name: String) = api.deleteNote(name.normalizeId())

  override suspend fun getCurrentUser(): Result<User> {
    val sessionResult = api.getCurrentUser()
    val userResult =
      when (sessionResult) {
        is Success ->
          try {
            val session = sessionResult.value
            // A session without a user is treated as logged out; the thrown exception is caught
            // below and returned as a Failure.
            val user = session.user ?: throw NotLoggedInException
            Success(
              User(
                name = user.name,
                nickname = user.nickname ?: user.username,
                createTime = user.createTime ?: Instant.now(),
                avatarUrl = user.avatarUrl,
              ),
              sessionResult.meta,
            )
          } catch (e: CancellationException) {
            throw e
          } catch (e: Exception) {
            Failure(e)
          }
        is Failure -> sessionResult
      }
    val currentUser =
      when (userResult) {
        is Failure -> return userResult
        is Success -> userResult
      }
    val userName = currentUser.value.name.normalizeId()
    // The second request reads the user's settings for the default memo visibility, which falls
    // back to PRIVATE when absent.
    val settingResult = api.getUserById(userName)
    return when (settingResult) {
      is Success ->
        try {
          val user = currentUser.value
          val visibility =
            settingResult.value.setting?.memoVisibility?.toVisibility() ?: Visibility.PRIVATE
          Success(User.withVisibility(user, visibility), settingResult.meta)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          Failure(e)
        }
      is Failure -> settingResult
    }
  }

  override suspend fun getArchivedNotes(): Result<List<Note>> =
    fetchNotesPage(
      state = NoteState.ARCHIVED,
      filter = "creator == \"$creator\"",
    )

  override suspend fun getActiveNotes(): Result<List<Note>> =
    fetchNotesPage(state = NoteState.NORMAL, filter = "creator == \"$creator\"")

  override suspend fun searchNotes(
    pageSize: Int,
    pageToken: String,
  ): Result<Pair<List<Note>, String?>> {
    val listResult = api.listNotes(pageSize, pageToken, null, "visibility in [\"PUBLIC\", \"PROTECTED\"]")
    val page =
      when (listResult) {
        is Failure -> return listResult
        is Success -> listResult
      }

    val creators =
      buildList(page.value.memos.size) {
        page.value.memos.forEach {
          val creator = it.creator
          if (creator != null) {
            add(creator)
          }
        }
      }
    val creatorIds = creators.map { it.normalizeId() }
    // Duplicates are removed so each creator is fetched once even if several notes on the page
    // share them.
    val idSet = creatorIds.toSet()
    // Loads the creators of the found notes concurrently
    val fetchedUsers =
      coroutineScope {
        // A fetch that is not a Success yields null, which filterNotNull drops, leaving that
        // note's creator null.
        idSet
          .map { id -> async { (api.getUser(id) as? Success)?.value } }
          .awaitAll()
      }

    val userPairs =
      fetchedUsers
        .filterNotNull()
        .map { it.name to it }

    // Keyed by the fetched user's name, while each note is looked up by its raw creator value, so
    // a note gets a creator only when the two strings are equal.
    val usersByName = userPairs.toMap()
    return try {
      // An empty next-page token is returned as null, so callers can stop on null alone; every
      // note is marked as not the user's own.
      Success(
        Pair(
          page.value.memos.map { dto ->
            val note = toNote(dto)
            val creator = dto.creator
            note.copy(
              creator =
                if (creator == null || usersByName[creator] == null) {
                  null
                } else {
                  val user = usersByName[creator]
                  User(
                    name = user!!.name,
                    nickname = user.nickname ?: user.username,
                    createTime = user.createTime ?: Instant.now(),
                  )
                },
              isOwn = false,
            )
          },
          page.value.nextPageToken?.takeIf { it.isNotEmpty() },
        ),
        page.meta,
      )
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      Failure(e)
    }
  }

  override suspend fun updateNote(
    name: String,
    content: String?,
    attachments: List<String>?,
    visibility: Visibility?,
    pinned: Boolean?,
    archived: Boolean?,
    location: LocationUpdate?,
  ): Result<Note> {
    val visibilityDto = visibility?.let { VisibilityDto.of(it) }
    val state = archived?.let { if (archived) NoteState.ARCHIVED else NoteState.NORMAL }
    val updateTime = Instant.now()
    val attachmentDtos = attachments?.map { AttachmentDto(it.substringBefore('|')) }
    val newLocation = location?.location
    val update = NoteUpdate(content, visibilityDto, state, pinned, updateTime, attachmentDtos, newLocation)
    val noteId = name.normalizeId()
    // A field mask is built only when a location update is given; otherwise null is passed.
    // update_time and location are always in it, other fields only when set: content plus a
    // location gives "content,update_time,location".
    val updateMask =
      if (location != null) {
        buildList(7) {
          if (content != null) add("content")
          if (visibilityDto != null) add("visibility")
          if (state != null) add("state")
          if (pinned != null) add("pinned")
          add("update_time")
          if (attachmentDtos != null) add("attachments")
          add("location")
        }.joinToString(",")
      } else {
        null
      }

    val result = api.updateNote(noteId, update, updateMask)

    return when (result) {
      is Success ->
        try {
          Success(toNote(result.value), result.meta)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          Failure(e)
        }
      is Failure -> result
    }
  }

  /**
   * Missing fields get defaults: empty content, PRIVATE visibility, no attachments and the current
   * time as create time. creator is always null here; searchNotes fills it in.
   */
  fun toNote(dto: NoteDto) =
    Note(
      name = dto.name,
      content = dto.content ?: "",
      createTime = dto.createTime ?: Instant.now(),
      pinned = dto.pinned ?: false,
      visibility = dto.visibility?.toVisibility() ?: Visibility.PRIVATE,
      attachments = dto.attachments?.map { toAttachment(it) } ?: emptyList(),
      creator = null,
      archived = dto.state == NoteState.ARCHIVED,
      displayTime = dto.displayTime,
      location = dto.location,
      updateTime = dto.updateTime,
    )

  fun toAttachment(dto: AttachmentDto): Attachment {
    val name = dto.name
    val filename = dto.filename

    // A missing name throws IllegalStateException, which the callers' catch blocks turn into a
    // Failure.
    val requiredName = checkNotNull(name)
    val createTime = dto.createTime ?: Instant.now()
    val displayName = filename ?: ""
    val baseUrl = settings.account.baseUrl
    // A non-empty external link is used as is; otherwise the URL is built from the account's base
    // URL. Example: name "r/7" and filename "a.png" give base/file/r/7/a.png, since
    // appendEncodedPath keeps the slash in the name.
    val url =
      dto.externalLink?.takeUnless { it.isEmpty() }?.let { Uri.parse(it) }
        ?: Uri
          .parse(baseUrl)
          .buildUpon()
          .appendPath("file")
          .appendEncodedPath(requiredName)
          .appendPath(filename ?: "")
          .build()

    return Attachment(
      name = requiredName,
      createTime = createTime,
      filename = displayName,
      type = dto.type,
      url = url.toString(),
    )
  }

  suspend fun fetchNotesPage(
    state: NoteState,
    filter: String,
  ): Result<List<Note>> {
    var pageToken = ""
    val notes = mutableListOf<Note>()
    while (true) {
      val fetchResult = api.listNotes(200, pageToken, state, filter)
      if (fetchResult is Success) {
        // The token is read before mapping; a null token becomes empty, which ends the loop at the
        // check below once this page is added.
        pageToken = fetchResult.value.nextPageToken ?: ""
      }
      // A failed page or a mapping error returns at once, discarding the notes collected so far.
      val mapped =
        when (fetchResult) {
          is Failure -> return fetchResult
          is Success ->
            try {
              Success(fetchResult.value.memos.map { toNote(it) }, fetchResult.meta)
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              Failure(e)
            }
        }
      notes +=
        when (mapped) {
          is Failure -> return mapped
          is Success -> mapped.value
        }
      // The combined list is returned with null meta.
      if (pageToken.length <= 0) return Success(notes, null)
    }
  }

  companion object {
    /**
     * Drops everything from the first '|' and then everything up to the first '/': "a/b|c" gives
     * "b". A string without '/' is kept whole, as substringAfter returns it unchanged when the
     * delimiter is missing.
     */
    fun String.normalizeId(): String = substringBefore('|').substringAfter('/')
  }
}
