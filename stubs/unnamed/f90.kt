// Stand-in for navigation-compose's composable(route) { ... } under the compiled facade name the
// graph builder (DispatchingFunction) calls it by. f90 is a multifile facade: the memo's status
// icons (f90.u, app code) are another part of it.
@file:JvmName("f90")
@file:JvmMultifileClass

package unnamed

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun y(builder: NavGraphBuilder, route: String, content: Function4<*, *, *, *, *>) =
    builder.composable(route, content = content.asContent())

// An unchecked cast: Kotlin's checked cast to a function type asks for the arity it finds first,
// and a composable lambda is a Function2 before it is a Function4.
@Suppress("UNCHECKED_CAST")
private fun <T> Any.asContent() = this as T
