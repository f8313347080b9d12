package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The MP4 that follows the photo in [file], copied into [cacheDir]/motion_videos; null when there
 * is none. The body is MotionPhotoTask case 5, the block the viewer runs on the IO dispatcher.
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.loadImage(file: File, cacheDir: File): File? =
    (MotionPhotoTask(file, cacheDir, null, 5) as suspend CoroutineScope.() -> Any?).invoke(this) as File?
