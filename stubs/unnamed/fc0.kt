// Stand-in for Compose's remembered composable lambda (composableLambda) under its compiled
// name: the Java lambda objects (pg1) become the content that layouts call, handed the composer
// as the mh1 they cast it to.
@file:JvmName("fc0")
@file:JvmMultifileClass

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda

fun B(key: Int, block: Any, composer: Composer): ComposableLambda =
    composableLambda(composer, key, true, if (block is pg1) ComposableBlock(block) else block)
