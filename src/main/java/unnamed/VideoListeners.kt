package unnamed

import android.media.MediaPlayer
import android.widget.VideoView

/** Starts playback as soon as the video is ready. */
class VideoPreparedListener(private val videoView: VideoView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer) = videoView.start()
}

/** Tells the viewer the video has played to its end. */
class VideoCompletionListener(private val onFinished: () -> Unit) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer) = onFinished()
}

/** A video that can't be played ends the same way as one played to its end. */
class VideoErrorListener(private val onFinished: () -> Unit) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer, what: Int, extra: Int): Boolean {
        onFinished()
        return true
    }
}
