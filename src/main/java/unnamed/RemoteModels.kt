package unnamed

import java.time.Instant
import kotlinx.serialization.Serializable
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * A server user. [name] identifies it: the user id on legacy servers, "users/<id>" on v1 ones.
 */
data class User(
  val name: String,
  val nickname: String,
  val createTime: Instant? = null,
  val avatarUrl: String? = null,
  val defaultVisibility: Visibility = Visibility.PRIVATE,
) {
  companion object {
    fun withVisibility(user: User, visibility: Visibility) = user.copy(defaultVisibility = visibility)
  }
}

/** A memo as a server holds it; both API versions build it under their own field names. */
data class MemoInput(
  val remoteId: String,
  val content: String,
  val createdAt: Instant,
  val updatedAt: Instant?,
  val visibility: Visibility,
  val pinned: Boolean,
  val archived: Boolean,
  val location: Location?,
  val resources: List<RemoteResource>,
  val creator: User?,
  val displayTime: Instant? = null,
  val isOwn: Boolean = true,
) {
  // The legacy API's names.
  constructor(
    id: String,
    content: String,
    createdAt: Instant,
    pinned: Boolean,
    visibility: Visibility,
    attachments: List<RemoteResource>,
    creator: User?,
    archived: Boolean,
    updatedAt: Instant?,
  ) : this(id, content, createdAt, updatedAt, visibility, pinned, archived, null, attachments, creator)

  // The v1 API's names.
  constructor(
    name: String,
    content: String,
    createTime: Instant,
    pinned: Boolean,
    visibility: Visibility,
    attachments: List<Attachment>,
    creator: User?,
    archived: Boolean,
    displayTime: Instant?,
    location: Location?,
    updateTime: Instant? = null,
  ) : this(name, content, createTime, updateTime, visibility, pinned, archived, location, attachments, creator, displayTime)
}

typealias Note = MemoInput

/** A file attached to a memo on the server. */
open class RemoteResource(
  val identifier: String,
  val createdAt: Instant,
  val filename: String,
  val uri: String,
  val mimeType: String?,
) {
  val remoteId: String get() = identifier
}

/** A v1 attachment: the same thing under the v1 API's names. */
class Attachment(val name: String, val createTime: Instant, filename: String, val type: String?, val url: String) :
  RemoteResource(name, createTime, filename, url, type)

/** Extra fields of a memo update; a location change is the one there is. */
open class UpdateMemoExtras

class LocationUpdate(val location: Location?) : UpdateMemoExtras()

typealias CreateMemoExtras = Location

/** Whether a memo is in the normal list or archived. */
@Serializable
enum class RowStatus { NORMAL, ARCHIVED }

typealias NoteState = RowStatus

/** Visibility as the server writes it. */
@Serializable
enum class MemosVisibility {
  PUBLIC, PROTECTED, PRIVATE;

  fun toVisibility(): Visibility = Visibility.valueOf(name)

  companion object {
    fun fromVisibility(visibility: Visibility) = valueOf(visibility.name)

    fun of(visibility: Visibility) = fromVisibility(visibility)
  }
}

typealias VisibilityDto = MemosVisibility

/** The server answered but has no signed-in user for the token. */
object NotLoggedInException : Exception("Not logged in")

/** The type as written, e.g. "image/png". */
val MediaType.value: String get() = toString()

/** Throws IllegalArgumentException for a malformed type. */
fun parseMimeType(value: String): MediaType = value.toMediaType()

/** The server account a data source talks for. */
class ServerAccount(val host: String, val creatorName: String = "", val name: String = "") {
  val baseUrl: String get() = host
}

class ClientSettings(val account: ServerAccount) {
  /** The key AccountService gives this account: its host and user id. */
  fun accountKey(): String = "${account.host}|${account.creatorName.substringAfterLast('/')}"
}

typealias ServerSession = ClientSettings
