// Stand-in for the app's screens that the NavHost graph (DispatchingFunction case 12) routes to,
// until they are written: the memos, input and edit routes' content and the other routes' merged
// screen lambdas (oq2, oe), each showing nothing.
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@JvmField
val memosRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}

@JvmField
val inputRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}

@JvmField
val editRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {}

class oq2(val navController: NavHostController, val type: Byte) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {}
}

class oe(val state: MutableState<*>, val type: Byte) :
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {}
}
