/*
 * Builds the app's navigation graph on a bare NavHostController and checks that route strings
 * reach their destinations with the arguments those destinations declare.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppRoutesTest {
    @Test
    fun routesOpenWithTheArgumentsTheyName() {
        val navController = NavHostController(RuntimeEnvironment.getApplication())
        // The compose navigator is registered before the graph is set, because the graph's
        // composable destinations need it.
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.graph = navController.createGraph("memos") {
            DispatchingFunction(navController, mutableStateOf(null), 12).invoke(this)
        }

        navController.navigate("tag/work")
        assertEquals("work", navController.currentBackStackEntry?.arguments?.getString("tag"))
        navController.navigate("edit?memoId=m1")
        // The query name memoId fills the destination's argument named id, so the value is read
        // back under "id".
        assertEquals("m1", navController.currentBackStackEntry?.arguments?.getString("id"))
        navController.navigate("account?accountKey=a")
        // The query route matches the destination whose template names accountKey.
        assertEquals("account?accountKey={accountKey}", navController.currentDestination?.route)
        assertEquals(12, navController.graph.count())
    }
}
