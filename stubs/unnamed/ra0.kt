// Stand-in for foundation's LazyVerticalStaggeredGrid as ComposableScreen calls it (dp as floats,
// nulls for its defaults); top level, so its changed mask lines up with its parameters.
@file:JvmName("ra0")
@file:JvmMultifileClass
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The overscroll argument is ignored here, so the grid always keeps the library's default
 * overscroll behaviour, whatever value the caller passes in.
 */
@Composable
fun b(
    columns: StaggeredGridCells, modifier: Modifier, state: LazyStaggeredGridState?, contentPadding: PaddingValues,
    verticalItemSpacing: Float, horizontalArrangement: Arrangement.Horizontal, flingBehavior: FlingBehavior?,
    reverseLayout: Boolean, overscroll: Any?, content: LazyStaggeredGridScope.() -> Unit,
) = LazyVerticalStaggeredGrid(
    columns, modifier, state ?: rememberLazyStaggeredGridState(), contentPadding, reverseLayout, verticalItemSpacing.dp,
    horizontalArrangement, flingBehavior ?: ScrollableDefaults.flingBehavior(), content = content,
)
