package unnamed

import android.media.MediaPlayer
import android.widget.VideoView
import androidx.compose.runtime.mutableStateOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class VideoPlaybackTest {
    @Test
    fun videoPlaysOnceReadyAndItsEndOrFailureClosesIt() {
        val context = RuntimeEnvironment.getApplication()
        // Sixteen zero bytes give the view an existing file to point at.
        val file = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(16)) }
        val viewState = mutableStateOf<VideoView?>(null)
        var finished = 0
        val onFinished: () -> Unit = { finished++ }

        val view = DispatchLambda(19.toByte(), file, onFinished, viewState, false).invoke(context) as VideoView
        val shadow = shadowOf(view)

        // The created view must be the same instance that was put into viewState.
        assertSame(view, viewState.value)
        assertEquals(file.absolutePath, view.tag)
        assertEquals("file://" + file.absolutePath, shadow.videoURIString)
        shadow.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(ShadowVideoView.START, shadow.currentVideoState)
        shadow.onCompletionListener.onCompletion(MediaPlayer())
        shadow.onErrorListener.onError(MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        // Completion and error each call onFinished once, which gives the count of 2.
        assertEquals(2, finished)
    }
}
