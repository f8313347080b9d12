/*
 * Builds remote note sources for tests against a NotesServer, sharing one Retrofit client that
 * adds the bearer token and runs InstanceVersionInterceptor on each request. legacy() wraps
 * MemoApi in the older data source, and v1(userId) wraps NoteApi with an account path such as
 * users/7.
 */
package unnamed

import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** Builds the API clients for [server] as the app does: its HTTP client, the token, the version switch. */
class ServerApis(private val server: NotesServer, private val token: String) {
  /**
   * OkHttp runs interceptors in the order they are added, so the version interceptor always sees
   * requests that already carry the Authorization header.
   */
  private val retrofit: Retrofit =
    Retrofit.Builder()
      .baseUrl(server.url)
      .client(
        HttpClient(HttpClientBuilder()).newBuilder()
          .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
          .addInterceptor(InstanceVersionInterceptor(server.url))
          .build(),
      )
      .addCallAdapterFactory(ResultCallAdapterFactory())
      .addConverterFactory(ApiJson.asConverterFactory("application/json".toMediaType()))
      .build()

  fun legacy(): NoteDataSource = MemoRemoteDataSource(retrofit.create(MemoApi::class.java), ServerSession(ServerAccount(server.url)))

  fun v1(userId: Long): NoteDataSource =
    RemoteNoteSource(retrofit.create(NoteApi::class.java), ClientSettings(ServerAccount(server.url, "users/$userId")))
}
