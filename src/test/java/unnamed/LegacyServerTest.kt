/*
 * Exercises the legacy data source against a 0.21.0 NotesServer where alice is the user. It covers
 * login by token, the life of a memo with an uploaded resource, and offset paging through another
 * user's public memos. The server is created per test instance and closed after each test.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LegacyServerTest {
  private val server = NotesServer(version = "0.21.0")
  private val aliceId = server.addUser("alice", "alice-token")

  @After
  fun stop() = server.close()

  @Test
  fun logsInWithTheTokenAndFailsWithAWrongOne() = runBlocking {
    val user = (ServerApis(server, "alice-token").legacy().getCurrentUser() as Success).data
    // The legacy user's name is alice's numeric id as a string, and the nickname comes from the
    // server.
    assertEquals(aliceId.toString(), user.name)
    assertEquals("Alice", user.nickname)

    val denied = ServerApis(server, "wrong").legacy().getCurrentUser()
    // A wrong token yields an HttpError whose body maps to Unauthorized.
    assertEquals(ApiErrorCode.Unauthorized, (denied as HttpError).response.errorCode())
  }

  @Test
  fun createsUpdatesArchivesAndDeletesAMemoWithAnUpload() = runBlocking {
    val source = ServerApis(server, "alice-token").legacy()
    val file = File.createTempFile("photo", ".png").apply { writeText("png bytes") }
    // The upload takes the name, mime type, length and a function that opens the file's stream.
    val resource = source.uploadResource("photo.png", parseMimeType("image/png"), file.length(), { file.inputStream() }, null).getOrNull()!!

    val created = (source.createMemo("hello #tag", Visibility.PRIVATE, listOf(resource.remoteId), null, null) as Success).data
    assertEquals(listOf("photo.png"), created.resources.map { it.filename })
    // The resource URI ends with the remote id followed by the file name.
    assertTrue(created.resources.single().uri.endsWith("/o/r/${resource.remoteId}/photo.png"))

    // After this update the memo is pinned and, as the following lists show, archived: it leaves
    // the normal list and is the only archived memo.
    val updated = source.updateMemo(created.remoteId, "hello again", listOf(resource.remoteId), Visibility.PUBLIC, true, true, LocationUpdate(null))
    assertTrue((updated as Success).data.pinned)
    assertEquals(emptyList<MemoInput>(), (source.listMemos() as Success).data)
    val archived = (source.listArchivedMemos() as Success).data.single()
    assertEquals("hello again", archived.content)
    assertEquals(Visibility.PUBLIC, archived.visibility)

    // Deleting an archived memo removes it from the archived list as well.
    assertTrue(source.deleteMemo(created.remoteId) is Success)
    assertEquals(emptyList<MemoInput>(), (source.listArchivedMemos() as Success).data)
  }

  @Test
  fun pagesThroughOthersPublicMemosByOffset() = runBlocking {
    server.addUser("bob", "bob-token")
    val bob = ServerApis(server, "bob-token").legacy()
    repeat(3) { bob.createMemo("public $it", Visibility.PUBLIC, emptyList(), null, null) }
    // Bob's private memo must never show up in alice's pages.
    bob.createMemo("private", Visibility.PRIVATE, emptyList(), null, null)

    val alice = ServerApis(server, "alice-token").legacy()
    // With a page size of 2, alice sees bob's public memos newest first, and the cursor "2" is the
    // offset of the next page.
    val first = (alice.load(2, null) as Success).data
    assertEquals(listOf("public 2", "public 1"), first.first.map { it.content })
    assertEquals("2", first.second)
    val second = (alice.load(2, first.second) as Success).data
    assertEquals(listOf("public 0"), second.first.map { it.content })
    // The last page holds the remaining memo and returns a null cursor, which ends the paging.
    assertEquals(null, second.second)
  }
}
