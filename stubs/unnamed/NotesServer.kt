// Stand-in for the notes server: an in-memory HTTP server on loopback serving the calls the app makes (the legacy API, the v1 API and, from version 26, the v1 API under api/).
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Versions below 0.22 speak the legacy API, later ones the v1 API under api/v1/, and from 26 under
 * api/ (api/v1/ then answers 410 Gone). [serveProfile] off hides api/instance/profile.
 */
class NotesServer(val version: String = "0.25.0", private val serveProfile: Boolean = true) : Closeable {
  private class Account(val id: Long, val username: String, val nickname: String, val token: String, val memoVisibility: String, val createdAt: Instant)

  private class Memo(
    val id: Long,
    val creatorId: Long,
    var content: String,
    var visibility: String,
    var pinned: Boolean,
    var state: String,
    val createdAt: Instant,
    var updatedAt: Instant,
    var location: JsonElement?,
  )

  private class Upload(val id: Long, val creatorId: Long, val filename: String, val type: String, val bytes: ByteArray, val createdAt: Instant, var memoId: Long?)

  private val major = version.substringBefore('.').toInt()
  private val legacy = major == 0 && version.split('.')[1].toInt() < 22
  private val prefix = if (major >= 26) "api/" else "api/v1/"
  private val accounts = mutableListOf<Account>()
  private val memos = mutableListOf<Memo>()
  private val uploads = mutableListOf<Upload>()
  private val tags = mutableSetOf<String>()
  /**
   * One counter numbers accounts, memos and uploads alike, so ids never repeat across kinds:
   * adding a user, then creating a memo, then uploading a file gives ids 1, 2 and 3. A server that
   * keeps each kind in its own database table numbers each kind separately.
   */
  private var nextId = 1L

  /** The paths asked for, in order. */
  val requests = mutableListOf<String>()
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

  init {
    server.createContext("/") { exchange ->
      try {
        handle(exchange)
      } finally {
        exchange.close()
      }
    }
    server.executor = executor
    server.start()
  }

  /** The server's address, ending in "/". */
  val url: String get() = "http://127.0.0.1:${server.address.port}/"

  /** Adds a user who signs in with [token]; returns the user's id. */
  @Synchronized
  fun addUser(username: String, token: String, memoVisibility: String = "PRIVATE"): Long {
    val account = Account(nextId++, username, username.replaceFirstChar { it.uppercase() }, token, memoVisibility, now())
    accounts += account
    return account.id
  }

  override fun close() {
    server.stop(0)
    executor.shutdownNow()
  }

  private class Reply(val status: Int, val body: Any? = null, val type: String = "application/json")

  private class Call(val method: String, val path: String, val query: Map<String, String>, val body: ByteArray, val contentType: String, val user: Account?)

  private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS)

  @Synchronized
  private fun handle(exchange: HttpExchange) {
    val raw = exchange.requestURI.rawQuery.orEmpty()
    val query = raw.split('&').filter { it.isNotEmpty() }.associate {
      URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }
    val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
    requests += exchange.requestURI.path
    val call = Call(
      exchange.requestMethod,
      exchange.requestURI.path.removePrefix("/"),
      query,
      exchange.requestBody.readBytes(),
      exchange.requestHeaders.getFirst("Content-Type").orEmpty(),
      accounts.find { it.token == token },
    )
    val reply = try {
      route(call)
    } catch (e: NoSuchElementException) {
      Reply(404, error("not found"))
    } catch (e: SecurityException) {
      Reply(403, error(e.message ?: "forbidden"))
    } catch (e: IllegalArgumentException) {
      Reply(400, error(e.message ?: "bad request"))
    }
    val bytes = when (val body = reply.body) {
      null -> null
      is ByteArray -> body
      else -> body.toString().toByteArray()
    }
    exchange.responseHeaders.add("Content-Type", reply.type)
    exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong()?.takeIf { it > 0 } ?: -1)
    bytes?.let { exchange.responseBody.write(it) }
  }

  private fun error(message: String) = buildJsonObject { put("message", message) }

  private fun route(call: Call): Reply {
    val path = call.path
    val parts = path.split('/')
    // Files are fetched by the address a resource or attachment names.
    if (call.method == "GET" && (path.startsWith("o/r/") || path.startsWith("file/attachments/"))) {
      val upload = uploads.first { it.id == parts[2].toLong() }
      return Reply(200, upload.bytes, upload.type)
    }
    if (path == "api/instance/profile" && serveProfile && !legacy) {
      return Reply(200, buildJsonObject { put("version", version) })
    }
    if (legacy) return if (path.startsWith("api/v1/")) legacyRoute(call, path.removePrefix("api/v1/")) else Reply(404)
    if (major >= 26 && path.startsWith("api/v1/")) return Reply(410, error("gone"))
    if (path.startsWith(prefix)) return v1Route(call, path.removePrefix(prefix))
    return Reply(404, error("not found"))
  }

  private fun json(call: Call) = Json.parseToJsonElement(call.body.decodeToString()).jsonObject

  private fun JsonObject.string(key: String) = this[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull

  private fun ownMemo(call: Call, id: String): Memo {
    val memo = memos.first { it.id == id.toLong() }
    if (memo.creatorId != call.user!!.id) throw SecurityException("not the creator")
    return memo
  }

  private fun canSee(user: Account?, memo: Memo) =
    memo.creatorId == user?.id || memo.visibility == "PUBLIC" || (memo.visibility == "PROTECTED" && user != null)

  // Pinned first, then newest first.
  private fun sorted(list: List<Memo>) = list.sortedWith(compareByDescending<Memo> { it.pinned }.thenByDescending { it.createdAt }.thenByDescending { it.id })

  private fun linkUploads(memo: Memo, ids: List<Long>) {
    uploads.filter { it.memoId == memo.id && it.id !in ids }.forEach { it.memoId = null }
    uploads.filter { it.id in ids && it.creatorId == memo.creatorId }.forEach { it.memoId = memo.id }
  }

  // Legacy API.

  private fun legacyRoute(call: Call, path: String): Reply {
    val parts = path.split('/')
    if (path == "status") return Reply(200, buildJsonObject { put("version", version) })
    val user = call.user
    if (user == null && !(call.method == "GET" && path == "memo/all")) return Reply(401, error("missing or wrong access token"))
    return when {
      call.method == "GET" && path == "user/me" -> Reply(200, legacyUser(user!!))
      call.method == "POST" && path == "tag" -> Reply(200, JsonPrimitive(json(call).string("name")!!.also { tags += it }))
      call.method == "GET" && path == "memo" -> {
        val creatorId = call.query["creatorId"]?.toLong() ?: user!!.id
        val list = memos.filter { it.creatorId == creatorId && canSee(user, it) }
          .filter { memo -> call.query["rowStatus"]?.let { memo.state == it } ?: true }
          .filter { memo -> call.query["visibility"]?.let { memo.visibility == it } ?: true }
        Reply(200, JsonArray(sorted(list).map(::legacyMemo)))
      }
      call.method == "GET" && path == "memo/all" -> {
        val list = memos.filter { it.state == "NORMAL" && it.visibility != "PRIVATE" && canSee(user, it) }
          .filter { memo -> call.query["pinned"]?.let { memo.pinned == it.toBoolean() } ?: true }
          .filter { memo -> call.query["tag"]?.let { memo.content.contains("#$it") } ?: true }
          .filter { memo -> call.query["visibility"]?.let { memo.visibility == it } ?: true }
          .sortedWith(compareByDescending<Memo> { it.createdAt }.thenByDescending { it.id })
        val offset = call.query["offset"]?.toInt() ?: 0
        val limit = call.query["limit"]?.toInt() ?: list.size
        Reply(200, JsonArray(list.drop(offset).take(limit).map(::legacyMemo)))
      }
      call.method == "POST" && path == "memo" -> {
        val body = json(call)
        val created = body.string("created_ts")?.let { Instant.ofEpochSecond(it.toLong()) } ?: now()
        val memo = Memo(nextId++, user!!.id, body.string("content")!!, body.string("visibility") ?: user.memoVisibility, false, "NORMAL", created, now(), null)
        memos += memo
        body["resource_ids"]?.jsonArray?.let { ids -> linkUploads(memo, ids.map { it.jsonPrimitive.content.toLong() }) }
        Reply(200, legacyMemo(memo))
      }
      call.method == "PATCH" && parts[0] == "memo" && parts.size == 2 -> {
        val memo = ownMemo(call, parts[1])
        val body = json(call)
        body.string("content")?.let { memo.content = it }
        body.string("visibility")?.let { memo.visibility = it }
        body.string("row_status")?.let { memo.state = it }
        body["resources"]?.takeIf { it !is JsonNull }?.let { ids -> linkUploads(memo, ids.jsonArray.map { it.jsonPrimitive.content.toLong() }) }
        memo.updatedAt = now()
        Reply(200, legacyMemo(memo))
      }
      call.method == "POST" && parts[0] == "memo" && parts.getOrNull(2) == "organizer" -> {
        val memo = ownMemo(call, parts[1])
        memo.pinned = json(call)["pinned"]!!.jsonPrimitive.booleanOrNull!!
        Reply(200, legacyMemo(memo))
      }
      call.method == "DELETE" && parts[0] == "memo" -> {
        val memo = ownMemo(call, parts[1])
        memos -= memo
        uploads.removeAll { it.memoId == memo.id }
        Reply(200)
      }
      call.method == "POST" && path == "resource/blob" -> {
        val (filename, type, bytes) = multipartFile(call)
        val upload = Upload(nextId++, user!!.id, filename, type, bytes, now(), null)
        uploads += upload
        Reply(200, legacyResource(upload))
      }
      call.method == "DELETE" && parts[0] == "resource" -> {
        val upload = uploads.first { it.id == parts[1].toLong() }
        if (upload.creatorId != user!!.id) throw SecurityException("not the creator")
        uploads -= upload
        Reply(200)
      }
      else -> Reply(404, error("not found"))
    }
  }

  /** The part named "file": its file name, type and bytes. */
  private fun multipartFile(call: Call): Triple<String, String, ByteArray> {
    val boundary = ("--" + call.contentType.substringAfter("boundary=").trim('"')).toByteArray()
    val body = call.body
    var start = indexOf(body, boundary, 0)
    while (start >= 0) {
      val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
      val next = indexOf(body, boundary, headersEnd)
      require(headersEnd >= 0 && next >= 0) { "bad multipart body" }
      val headers = body.copyOfRange(start + boundary.size, headersEnd).decodeToString()
      val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
      if (disposition.contains("name=\"file\"")) {
        val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: "file"
        val type = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream"
        return Triple(filename, type, body.copyOfRange(headersEnd + 4, next - 2))
      }
      start = next
    }
    throw IllegalArgumentException("no file part")
  }

  private fun indexOf(data: ByteArray, needle: ByteArray, from: Int): Int {
    if (from < 0) return -1
    outer@ for (i in from..data.size - needle.size) {
      for (j in needle.indices) if (data[i + j] != needle[j]) continue@outer
      return i
    }
    return -1
  }

  private fun legacyUser(account: Account) = buildJsonObject {
    put("id", account.id)
    put("username", account.username)
    put("nickname", account.nickname)
    put("createdTs", account.createdAt.epochSecond)
  }

  private fun legacyResource(upload: Upload) = buildJsonObject {
    put("id", upload.id)
    put("createdTs", upload.createdAt.epochSecond)
    put("filename", upload.filename)
    put("type", upload.type)
  }

  private fun legacyMemo(memo: Memo) = buildJsonObject {
    put("id", memo.id)
    put("creatorId", memo.creatorId)
    put("creatorName", accounts.first { it.id == memo.creatorId }.nickname)
    put("createdTs", memo.createdAt.epochSecond)
    put("updatedTs", memo.updatedAt.epochSecond)
    put("rowStatus", memo.state)
    put("content", memo.content)
    put("visibility", memo.visibility)
    put("pinned", memo.pinned)
    put("resourceList", JsonArray(uploads.filter { it.memoId == memo.id }.map(::legacyResource)))
  }

  // v1 API.

  private fun v1Route(call: Call, path: String): Reply {
    val parts = path.split('/')
    val user = call.user ?: return Reply(401, error("missing or wrong access token"))
    return when {
      call.method == "GET" && path == "auth/me" -> Reply(200, buildJsonObject { put("user", v1User(user)) })
      call.method == "GET" && parts[0] == "users" && parts.getOrNull(2) == "setting" -> {
        val account = accounts.first { it.id == parts[1].toLong() }
        if (account.id != user.id) throw SecurityException("not your setting")
        Reply(200, buildJsonObject { put("setting", buildJsonObject { put("memoVisibility", account.memoVisibility) }) })
      }
      call.method == "GET" && parts[0] == "users" && parts.size == 2 -> Reply(200, v1User(accounts.first { it.id == parts[1].toLong() }))
      call.method == "GET" && path == "memos" -> listNotes(call, user)
      call.method == "GET" && parts[0] == "memos" -> {
        val memo = memos.first { it.id == parts[1].toLong() }
        if (!canSee(user, memo)) throw NoSuchElementException()
        Reply(200, v1Memo(memo))
      }
      call.method == "POST" && path == "memos" -> {
        val body = json(call)
        val created = body.string("createTime")?.let(Instant::parse) ?: now()
        val memo = Memo(nextId++, user.id, body.string("content")!!, body.string("visibility") ?: user.memoVisibility, false, "NORMAL", created, now(), body["location"]?.takeIf { it !is JsonNull })
        memos += memo
        linkUploads(memo, attachmentIds(body))
        Reply(200, v1Memo(memo))
      }
      call.method == "PATCH" && parts[0] == "memos" -> {
        val memo = ownMemo(call, parts[1])
        val body = json(call)
        // With a mask only the fields it names change, else the fields the body carries.
        val mask = call.query["updateMask"]?.split(',')?.toSet() ?: body.keys.filter { body[it] !is JsonNull }.map { if (it == "updateTime") "update_time" else it }.toSet()
        if ("content" in mask) memo.content = body.string("content")!!
        if ("visibility" in mask) memo.visibility = body.string("visibility")!!
        if ("state" in mask) memo.state = body.string("state")!!
        if ("pinned" in mask) memo.pinned = body["pinned"]!!.jsonPrimitive.booleanOrNull!!
        if ("location" in mask) memo.location = body["location"]?.takeIf { it !is JsonNull }
        if ("attachments" in mask) linkUploads(memo, attachmentIds(body))
        memo.updatedAt = now()
        Reply(200, v1Memo(memo))
      }
      call.method == "DELETE" && parts[0] == "memos" -> {
        val memo = ownMemo(call, parts[1])
        memos -= memo
        uploads.removeAll { it.memoId == memo.id }
        Reply(200)
      }
      call.method == "POST" && path == "attachments" -> {
        val body = json(call)
        val bytes = Base64.getDecoder().decode(body.string("content").orEmpty())
        val memoId = body.string("memo")?.substringAfter('/')?.toLong()
        memoId?.let { ownMemo(call, it.toString()) }
        val upload = Upload(nextId++, user.id, body.string("filename")!!, body.string("type")!!, bytes, now(), memoId)
        uploads += upload
        Reply(200, v1Attachment(upload))
      }
      else -> Reply(404, error("not found"))
    }
  }

  private fun attachmentIds(body: JsonObject) =
    body["attachments"]?.takeIf { it !is JsonNull }?.jsonArray?.map { it.jsonObject.string("name")!!.substringAfter('/').toLong() } ?: emptyList()

  // Filters are "a && b" of `creator == "users/1"` and `visibility in ["PUBLIC", ...]`.
  private fun listNotes(call: Call, user: Account): Reply {
    var list = memos.filter { canSee(user, it) && it.state == (call.query["state"] ?: "NORMAL") }
    // Only the creator and visibility conditions are understood here. Any other condition throws
    // IllegalArgumentException, which becomes a 400 reply, so filters that a real server's fuller
    // filter language accepts are refused by this stub.
    for (condition in call.query["filter"].orEmpty().split("&&").map { it.trim() }.filter { it.isNotEmpty() }) {
      val values = Regex("\"([^\"]*)\"").findAll(condition).map { it.groupValues[1] }.toList()
      list = when {
        condition.startsWith("creator ==") -> list.filter { "users/${it.creatorId}" == values.single() }
        condition.startsWith("visibility in") -> list.filter { it.visibility in values }
        else -> throw IllegalArgumentException("unknown filter $condition")
      }
    }
    val offset = call.query["pageToken"]?.takeIf { it.isNotEmpty() }?.let { Base64.getDecoder().decode(it).decodeToString().removePrefix("offset=").toInt() } ?: 0
    val size = call.query["pageSize"]?.toInt()?.takeIf { it > 0 } ?: 50
    val page = sorted(list).drop(offset).take(size)
    val next = if (offset + size < list.size) Base64.getEncoder().encodeToString("offset=${offset + size}".toByteArray()) else ""
    return Reply(200, buildJsonObject {
      put("memos", JsonArray(page.map(::v1Memo)))
      put("nextPageToken", next)
    })
  }

  private fun v1User(account: Account) = buildJsonObject {
    put("name", "users/${account.id}")
    put("username", account.username)
    put("nickname", account.nickname)
    put("createTime", account.createdAt.toString())
  }

  private fun v1Attachment(upload: Upload) = buildJsonObject {
    put("name", "attachments/${upload.id}")
    put("filename", upload.filename)
    put("type", upload.type)
    put("createTime", upload.createdAt.toString())
    upload.memoId?.let { put("memo", "memos/$it") }
  }

  private fun v1Memo(memo: Memo) = buildJsonObject {
    put("name", "memos/${memo.id}")
    put("creator", "users/${memo.creatorId}")
    put("createTime", memo.createdAt.toString())
    put("updateTime", memo.updatedAt.toString())
    put("displayTime", memo.createdAt.toString())
    put("state", memo.state)
    put("content", memo.content)
    put("visibility", memo.visibility)
    put("pinned", memo.pinned)
    put("attachments", JsonArray(uploads.filter { it.memoId == memo.id }.map(::v1Attachment)))
    memo.location?.let { put("location", it) }
  }
}
