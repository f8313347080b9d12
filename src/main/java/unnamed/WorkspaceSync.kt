/*
 * Navigates to one of five destinations chosen by mode and waits for the optional preloader,
 * before or after navigating depending on the destination.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal class WorkspaceSync(
    private val store: CursorUtil,
    private val preloader: Deferred<*>?,
    private val mode: Byte,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                // For memos, explore and archived, navigation comes first and the preloader is
                // awaited after it.
                store.navigate("memos", RouteOptions(18))
                preloader?.await()
            }
            1.toByte() -> {
                store.navigate("explore", RouteOptions(19))
                preloader?.await()
            }
            2.toByte() -> {
                // For resource and for settings, which is any mode above 3, the preloader finishes
                // before navigating; a null preloader skips the wait.
                preloader?.await()
                CursorUtil.navigateTo(store, "resource")
            }
            3.toByte() -> {
                store.navigate("archived", RouteOptions(20))
                preloader?.await()
            }
            else -> {
                preloader?.await()
                CursorUtil.navigateTo(store, "settings")
            }
        }
    }
}
