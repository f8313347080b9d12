/*
 * Records the paths that a v1 data source requests from NotesServers of several versions while it
 * creates and then lists one memo. The recorded paths show where the calls are sent.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstanceVersionInterceptorTest {
  /**
   * Each run adds its own user and ends with the list call, so the last recorded path is always
   * the list request.
   */
  private fun listThrough(server: NotesServer): Result<List<MemoInput>> = runBlocking {
    val id = server.addUser("alice", "token")
    val source = ServerApis(server, "token").v1(id)
    source.createMemo("hi", Visibility.PRIVATE, emptyList(), null, null)
    source.listMemos()
  }

  @Test
  fun version26MovesTheV1CallsUnderApi() {
    NotesServer(version = "26.1.0").use { server ->
      assertEquals(listOf("hi"), (listThrough(server) as Success).data.map { it.content })
      // With version 26 and a readable profile, both memo calls go straight to /api/memos.
      assertEquals(listOf("/api/instance/profile", "/api/memos", "/api/memos"), server.requests)
    }
  }

  @Test
  fun aGoneAnswerSwitchesWhenTheProfileIsHidden() {
    NotesServer(version = "26.1.0", serveProfile = false).use { server ->
      assertTrue(listThrough(server) is Success)
      // With the profile hidden, the first memo call still tries /api/v1/memos and is then
      // repeated under /api/memos; the list call goes there directly.
      assertEquals(listOf("/api/instance/profile", "/api/v1/memos", "/api/memos", "/api/memos"), server.requests)
    }
  }

  @Test
  fun olderServersKeepTheV1Paths() {
    NotesServer(version = "0.25.0").use { server ->
      assertTrue(listThrough(server) is Success)
      // A 0.25.0 server keeps both memo calls on /api/v1/memos.
      assertEquals(listOf("/api/instance/profile", "/api/v1/memos", "/api/v1/memos"), server.requests)
    }
  }
}
