// Stand-in for foundation's LazyColumn as ComposableScreen calls it (nulls for its defaults); top
// level, so its changed and default masks line up with its parameters.
@file:JvmName("k90")
@file:JvmMultifileClass
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun b(
    modifier: Modifier, state: LazyListState? = null, contentPadding: PaddingValues, verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Any?, flingBehavior: FlingBehavior?, reverseLayout: Boolean, overscroll: Any?,
    content: LazyListScope.() -> Unit,
) = LazyColumn(
    modifier, state ?: rememberLazyListState(), contentPadding, reverseLayout, verticalArrangement,
    flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(), content = content,
)
