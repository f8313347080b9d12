/*
 * Declares the v1 endpoints as Retrofit suspend calls, each returning a Result wrapper, with ids
 * substituted into the path. ApiJson sets up the kotlinx JSON codec used for the bodies.
 */
package unnamed

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The v1 server API, as RemoteNoteSource calls it. */
interface NoteApi {
  @POST("api/v1/memos")
  suspend fun createNote(@Body request: NoteRequest): Result<NoteDto>

  @POST("api/v1/attachments")
  suspend fun uploadAttachment(@Body request: UploadRequest): Result<AttachmentDto>

  @GET("api/v1/memos/{id}")
  suspend fun getNote(@Path("id") id: String): Result<NoteDto>

  @DELETE("api/v1/memos/{id}")
  suspend fun deleteNote(@Path("id") id: String): Result<Unit>

  @GET("api/v1/auth/me")
  suspend fun getCurrentUser(): Result<SessionDto>

  /**
   * Reads the user's setting resource, not the user; getUser reads the user itself.
   */
  @GET("api/v1/users/{id}/setting")
  suspend fun getUserById(@Path("id") id: String): Result<UserSettingDto>

  @GET("api/v1/users/{id}")
  suspend fun getUser(@Path("id") id: String): Result<UserDto>

  /**
   * Retrofit leaves a null state out of the query. NoteDataSource passes an empty pageToken for
   * the first page.
   */
  @GET("api/v1/memos")
  suspend fun listNotes(
    @Query("pageSize") pageSize: Int,
    @Query("pageToken") pageToken: String,
    @Query("state") state: NoteState?,
    @Query("filter") filter: String,
  ): Result<ListMemosResponse>

  /**
   * A null updateMask is left out of the query. When one is set, it names the fields the update
   * changes.
   */
  @PATCH("api/v1/memos/{id}")
  suspend fun updateNote(
    @Path("id") id: String,
    @Body update: NoteUpdate,
    @Query("updateMask") updateMask: String?,
  ): Result<NoteDto>
}

/** The JSON both server APIs speak: unknown fields are skipped and null fields left out. */
val ApiJson = kotlinx.serialization.json.Json {
  ignoreUnknownKeys = true
  explicitNulls = false
}
