package unnamed

import androidx.compose.runtime.MutableState
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MotionPhotoTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val jpeg = ByteArray(70_000).also {
        ByteBuffer.wrap(it).put(byteArrayOf(-1, -40, -1, -32))
        it[it.size - 2] = -1
        it[it.size - 1] = -39
    }

    // An MP4 starts with its ftyp box: size, type, brand.
    private val mp4 = ByteArray(40_000) { (it % 251).toByte() }.also {
        ByteBuffer.wrap(it).putInt(24).put("ftypisom".toByteArray())
    }

    // Plain states: writes to snapshot state from the test thread would reach Compose's global
    // apply loop, which outlives this test's looper.
    private class Holder(override var value: Any?) : MutableState<Any?> {
        override fun component1() = value
        override fun component2(): (Any?) -> Unit = { value = it }
    }

    /** Runs the viewer page's extraction job on [photo] and returns what it put in the video state. */
    private fun extract(photo: File): Any? {
        val context = RuntimeEnvironment.getApplication()
        val video = Holder(null)
        val job = LocationFetcher(context, video, Holder(true), Holder(true), Holder(photo))
        runBlocking { job(this) }
        return video.value
    }

    @Test
    fun motionPhotoYieldsTheVideoAfterTheJpeg() {
        val photo = folder.newFile("motion.jpg").apply { writeBytes(jpeg + mp4) }
        val video = extract(photo) as File
        assertEquals("motion_videos", video.parentFile!!.name)
        assertArrayEquals(mp4, video.readBytes())
    }

    @Test
    fun plainJpegYieldsNoVideo() {
        val photo = folder.newFile("plain.jpg").apply { writeBytes(jpeg + jpeg) }
        assertNull(extract(photo))
    }
}
