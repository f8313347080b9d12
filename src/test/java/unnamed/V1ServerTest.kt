/*
 * Runs the v1 remote source from ServerApis against a NotesServer at version 0.25.0, where alice's
 * default memo visibility is PROTECTED. The tests check login with the right and a wrong token,
 * the full life of a note with a location and an attachment, and paging through another user's
 * shared notes with a page token. Each test's server is closed in stop().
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
class V1ServerTest {
  private val server = NotesServer(version = "0.25.0")
  /**
   * addUser returns the id that v1() turns into the users/<id> account path checked below.
   */
  private val aliceId = server.addUser("alice", "alice-token", memoVisibility = "PROTECTED")

  @After
  fun stop() = server.close()

  @Test
  fun logsInWithTheTokenAndFailsWithAWrongOne() = runBlocking {
    val user = (ServerApis(server, "alice-token").v1(aliceId).getCurrentUser() as Success).data
    assertEquals("users/$aliceId", user.name)
    assertEquals(Visibility.PROTECTED, user.defaultVisibility)

    val denied = ServerApis(server, "wrong").v1(aliceId).getCurrentUser()
    // A wrong token does not throw. The call yields an HttpError whose response carries the
    // Unauthorized code.
    assertEquals(ApiErrorCode.Unauthorized, (denied as HttpError).response.errorCode())
  }

  @Test
  fun createsUpdatesArchivesAndDeletesANoteWithAnAttachment() = runBlocking {
    val source = ServerApis(server, "alice-token").v1(aliceId)
    val created = (source.createMemo("hello", Visibility.PRIVATE, emptyList(), null, Location("Home", 1.5, 2.5)) as Success).data
    assertEquals(Location("Home", 1.5, 2.5), created.location)

    val file = File.createTempFile("photo", ".png").apply { writeText("png bytes") }
    // The upload receives a function that opens the stream, plus the file length, and links the
    // file to the new note by its remote id.
    val attachment = source.uploadResource("photo.png", parseMimeType("image/png"), file.length(), { file.inputStream() }, created.remoteId).getOrNull()!!
    assertTrue(attachment.uri.endsWith("/file/${attachment.remoteId}/photo.png"))

    // LocationUpdate(null) clears the location, and the attachment is set by id. The two true
    // flags leave the note both pinned and archived, as the archived check shows.
    val updated = source.updateMemo(created.remoteId, "hello again", listOf(attachment.remoteId), Visibility.PUBLIC, true, true, LocationUpdate(null))
    val note = (updated as Success).data
    assertEquals(null, note.location)
    assertEquals(listOf("photo.png"), note.resources.map { it.filename })
    // Archived notes drop out of the normal list and appear only in the archived one.
    assertEquals(emptyList<MemoInput>(), (source.listMemos() as Success).data)
    val archived = (source.listArchivedMemos() as Success).data.single()
    assertTrue(archived.pinned && archived.archived)

    assertTrue(source.deleteMemo(created.remoteId) is Success)
    // Deleting an archived note removes it from the archived list as well.
    assertEquals(emptyList<MemoInput>(), (source.listArchivedMemos() as Success).data)
  }

  @Test
  fun pagesThroughOthersSharedNotesByToken() = runBlocking {
    val bobId = server.addUser("bob", "bob-token")
    val bob = ServerApis(server, "bob-token").v1(bobId)
    // Bob's notes are 0 PUBLIC, 1 PROTECTED, 2 PUBLIC and 3 PRIVATE. Alice should see 0 to 2 but
    // never the private note 3.
    listOf(Visibility.PUBLIC, Visibility.PROTECTED, Visibility.PUBLIC, Visibility.PRIVATE).forEachIndexed { i, v ->
      bob.createMemo("note $i", v, emptyList(), null, null)
    }

    val alice = ServerApis(server, "alice-token").v1(aliceId)
    // With a page size of 2 and no token, the newest visible notes come first: note 2, then note
    // 1. The returned token then fetches note 0 and a null token, which means no further pages.
    val first = (alice.load(2, null) as Success).data
    assertEquals(listOf("note 2", "note 1"), first.first.map { it.content })
    assertEquals("Bob", first.first.first().creator?.nickname)
    val second = (alice.load(2, first.second) as Success).data
    assertEquals(listOf("note 0"), second.first.map { it.content })
    assertEquals(null, second.second)
  }
}
