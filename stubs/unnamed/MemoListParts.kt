// Stand-ins for the Navigation and coroutine pieces the drawer's section navigation (WorkspaceSync)
// calls under other names: the navigation controller (CursorUtil), a top-level route's navigate
// options (RouteOptions) and the drawer's pending close (Deferred<*>, a Deferred). Each hands on to
// Navigation and kotlinx.coroutines.
package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.Deferred


/**
 * The name stands for the drawer's NavController (navigate(route) and navigate(route, builder)),
 * the editor field's focus (given once the memo is loaded or a file is in), and Compose's snapshot
 * calls (TaskRunner case 25).
 */
class CursorUtil private constructor(
    @JvmField val navController: NavController?,
    val focusRequester: androidx.compose.ui.focus.FocusRequester?,
) {
    constructor(navController: NavController) : this(navController, null)

    constructor(focusRequester: androidx.compose.ui.focus.FocusRequester) : this(null, focusRequester)

    fun navigate(route: String, options: RouteOptions) = navController!!.navigate(route, options)

    companion object {
        @JvmStatic
        fun navigateTo(store: CursorUtil, route: String) = store.navController!!.navigate(route)

        @JvmStatic
        fun close(cursor: CursorUtil) = cursor.focusRequester!!.requestFocus()

        @JvmStatic
        fun release(cursor: CursorUtil) = close(cursor)

        @JvmStatic
        fun currentSnapshot(): lf4? = null

        @JvmStatic
        fun takeMutable(snapshot: lf4?): lf4 = throw UnsupportedOperationException("no snapshot to take")

        @JvmStatic
        fun restore(previous: lf4?, taken: lf4, observer: ValueListener?) {}
    }
}

/** A drawer section's navigate options: back to the memo list, then the section once on top. */
class RouteOptions(val type: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("memos")
        builder.launchSingleTop = true
    }
}
