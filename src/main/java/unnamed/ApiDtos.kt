/*
 * Defines the JSON shapes exchanged with the memo server for both its legacy API and its v1 API,
 * plus two string serializers they share. Instants are written as their ISO-8601 text and parsed
 * back, and file contents are read whole into memory and sent as one base64 string. UserDto is
 * decoded from either API's user and turned into the app's User through toUser. Request classes
 * carry what the client sends, and the Dto classes carry what it reads back.
 */
package unnamed

import java.time.Instant
import java.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import okio.Buffer
import okio.Source
import okio.buffer

/** Instants travel as RFC 3339 strings. */
object InstantSerializer : KSerializer<Instant> {
  /**
   * A primitive string descriptor, so an Instant field appears in JSON as a plain string value.
   */
  override val descriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)
  override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
  /**
   * Instant.parse throws on text that is not an ISO-8601 instant, which fails decoding of the
   * whole object.
   */
  override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}

/** File contents travel base64-encoded. */
object SourceAsBase64 : KSerializer<Source> {
  override val descriptor = PrimitiveSerialDescriptor("Base64", PrimitiveKind.STRING)
  /**
   * Reads the source to its end and closes it, so a given Source can be encoded only once.
   */
  override fun serialize(encoder: Encoder, value: Source) =
    encoder.encodeString(Base64.getEncoder().encodeToString(value.buffer().use { it.readByteArray() }))
  /**
   * Decoding gives a fresh in-memory Buffer holding the decoded bytes; invalid base64 makes the
   * decoder throw IllegalArgumentException.
   */
  override fun deserialize(decoder: Decoder): Source = Buffer().write(Base64.getDecoder().decode(decoder.decodeString()))
}

/** A user as either API version sends it. */
@Serializable
class UserDto(
  val id: Long = 0,
  val name: String = "",
  val username: String = "",
  val nickname: String? = null,
  val avatarUrl: String? = null,
  val createdTs: Long? = null,
  @Serializable(with = InstantSerializer::class) val createTime: Instant? = null,
) {
  /**
   * Builds the app's User from the id as text, the nickname falling back to the username, and
   * createdTs read as epoch seconds (null stays null). Example: id 7, nickname null, username
   * "amy" gives "7" and "amy".
   */
  fun toUser() = User(id.toString(), nickname ?: username, createdTs?.let(Instant::ofEpochSecond), avatarUrl)
}

// Legacy API.

@Serializable
class ServerStatus(val version: String? = null)

/**
 * Carries only the new tag's name.
 */
@Serializable
class CreateTagRequest(val name: String)

/**
 * The id, createdTs and filename keys must be present in the JSON, while the other fields fall
 * back to null when absent.
 */
@Serializable
class ResourceDto(
  val id: Long,
  val createdTs: Long,
  val filename: String,
  val externalLink: String? = null,
  val uid: String? = null,
  val name: String? = null,
  val publicId: String? = null,
  val type: String? = null,
)

/**
 * Legacy memo. Its times are plain numbers, while the v1 NoteDto carries Instants as strings.
 */
@Serializable
class MemoDto(
  val id: Long,
  val creatorId: Long,
  val creatorName: String? = null,
  val createdTs: Long,
  val updatedTs: Long,
  val rowStatus: RowStatus,
  val content: String,
  val visibility: MemosVisibility,
  val pinned: Boolean = false,
  val resourceList: List<ResourceDto>? = null,
)

/**
 * Property names are the JSON keys as written, hence the snake-case names.
 */
@Serializable
class CreateMemoRequest(
  val content: String,
  val visibility: MemosVisibility? = null,
  val resource_ids: List<Long>? = null,
  val created_ts: Long? = null,
)

/**
 * Only the id is required, and the other fields are nullable.
 */
@Serializable
class UpdateMemoRequest(
  val id: Long,
  val row_status: RowStatus? = null,
  val content: String? = null,
  val resources: List<Long>? = null,
  val visibility: MemosVisibility? = null,
)

@Serializable
class OrganizeMemoRequest(val pinned: Boolean)

// v1 API.

@Serializable
class AttachmentDto(
  val name: String?,
  val filename: String? = null,
  @Serializable(with = InstantSerializer::class) val createTime: Instant? = null,
  val externalLink: String? = null,
  val type: String? = null,
)

/**
 * v1 memo. Only name is required, and every other field may be missing from the response.
 */
@Serializable
class NoteDto(
  val name: String,
  val creator: String? = null,
  @Serializable(with = InstantSerializer::class) val createTime: Instant? = null,
  @Serializable(with = InstantSerializer::class) val updateTime: Instant? = null,
  @Serializable(with = InstantSerializer::class) val displayTime: Instant? = null,
  val state: RowStatus? = null,
  val content: String? = null,
  val visibility: MemosVisibility? = null,
  val pinned: Boolean? = null,
  val attachments: List<AttachmentDto>? = null,
  val location: Location? = null,
)

/**
 * None of its fields has a default, so each one, including a null location, must be passed when it
 * is built.
 */
@Serializable
class NoteRequest(
  val content: String,
  val visibility: MemosVisibility,
  val attachments: List<AttachmentDto>,
  @Serializable(with = InstantSerializer::class) val createTime: Instant,
  val location: Location?,
)

/**
 * Every field is nullable but has no default, so a caller names each one explicitly.
 */
@Serializable
class NoteUpdate(
  val content: String?,
  val visibility: MemosVisibility?,
  val state: RowStatus?,
  val pinned: Boolean?,
  @Serializable(with = InstantSerializer::class) val updateTime: Instant?,
  val attachments: List<AttachmentDto>?,
  val location: Location?,
)

@Serializable
class UploadRequest(
  val filename: String,
  val type: String,
  val memo: String?,
  @Transient val size: Long? = null,
  @Serializable(with = SourceAsBase64::class) val content: Source? = null,
)

/** The signed-in session; no user means the token is not accepted. */
@Serializable
class SessionDto(val user: UserDto? = null)

/**
 * Both levels default to null, so a response without the setting still decodes.
 */
@Serializable
class UserSettingDto(val setting: Setting? = null) {
  @Serializable
  class Setting(val memoVisibility: MemosVisibility? = null)
}
