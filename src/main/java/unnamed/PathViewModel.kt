package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen's view model that opens an attachment's file: the path last asked to be opened. */
class PathViewModel : ViewModel() {
    val openedPath = MutableStateFlow<String?>(null)
}

/** Opens [path] in the view model's screen (MotionPhotoTask case 2 launches it). */
class OpenPathBlock(val viewModel: PathViewModel, val path: String, val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.openedPath.value = path
    }
}
