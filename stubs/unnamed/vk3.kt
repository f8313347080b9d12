// Stand-in for material3's SingleChoiceSegmentedButtonRow as ComposableScreen calls it (space in
// dp, content as the compiled lambda); top level, so its changed mask lines up with its parameters.
@file:JvmName("vk3")
@file:JvmMultifileClass
@file:Suppress("UNUSED_PARAMETER")

package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun f(modifier: Modifier, space: Float, content: Function3<Any?, Composer, Int, Any?>) =
    SingleChoiceSegmentedButtonRow(modifier, space.dp) { content.invoke(this, currentComposer, 0) }

/** rememberSaveable (only its list-detail case calls it, which no screen of this program shows). */
fun D(inputs: Array<Any?>, saver: dk1, init: Function0<Any?>, composer: Composer, changed: Int): Any = unreached()
