// Stand-ins for the Navigation and coroutine pieces the drawer's section navigation (WorkspaceSync)
// calls under other names: the navigation controller (CursorUtil), a top-level route's navigate
// options (RouteOptions) and the drawer's pending close (Preloader, a Deferred). Each hands on to
// Navigation and kotlinx.coroutines.
package unnamed

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.Deferred

typealias Preloader = Deferred<*>

/** NavController's navigate(route) and navigate(route, builder). */
class CursorUtil(@JvmField val navController: NavController) {
    fun navigate(route: String, options: RouteOptions) = navController.navigate(route, options)

    companion object {
        @JvmStatic
        fun navigateTo(store: CursorUtil, route: String) = store.navController.navigate(route)
    }
}

/** A drawer section's navigate options: back to the memo list, then the section once on top. */
class RouteOptions(val type: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("memos")
        builder.launchSingleTop = true
    }
}
