package unnamed

import kotlin.coroutines.coroutineContext

/** Keeps requesting frames for as long as the scope stays active. */
suspend fun Scope.retryLoop() {
    // The scope is checked before each frame, so the loop ends between frames.
    while (isContextActive(scopeContext)) {
        frameClockOf(coroutineContext).withFrame(FrameTask(9.toByte()))
    }
}

fun ScreenState.withFlag(flag: Boolean): ScreenState = ScreenState.copyOf(this, null, null, flag, 3)
