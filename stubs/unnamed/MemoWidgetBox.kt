// Stand-in for Glance's Box under the compiled facade name the single-memo widget calls it by.
@file:JvmName("vv1")
@file:JvmMultifileClass

package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.glance.GlanceModifier
import androidx.glance.layout.Box

@Composable
fun c(modifier: GlanceModifier, alignment: EmptyValue? = null, content: ComposableLambda) =
    Box(modifier) { content.invoke(null, currentComposer, 0) }
