package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// The settings page, and the screens that the NavHost graph (DispatchingFunction case 12) routes to: the memos, input and
// edit routes' content, and the other routes' screen lambdas (oq2 by screen, oe for share).

@JvmField
val memosRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MemosScreen(LocalNavController.current) }

@JvmField
val inputRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { InputScreen(LocalNavController.current) }

@JvmField
val editRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    EditScreen(LocalNavController.current, it.arguments?.getString("id"))
}

/** The screen of an oq2 route lambda, by its type. */
@Composable
fun RouteScreen(navController: NavHostController, entry: NavBackStackEntry, type: Byte) {
    val arguments = entry.arguments
    when (type.toInt()) {
        1 -> AccountScreen(navController, arguments?.getString("accountKey"))
        2 -> SearchScreen(navController)
        3 -> TagScreen(navController, arguments?.getString("tag").orEmpty())
        4 -> MemoDetailScreen(navController, arguments?.getString("memoId"))
        5 -> SettingsScreen(navController)
        6 -> AddAccountScreen(navController)
        7 -> LoginScreen(navController)
        8 -> ResourcesScreen(navController)
    }
}

@Composable
fun SettingsScreen(navController: NavHostController) {}

@Composable
fun AccountScreen(navController: NavHostController, accountKey: String?) {}
