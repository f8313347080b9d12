// Stand-ins for what ShareFileTask.kt calls under compiled names: Timber's forest (rx4.a), the
// app's string lookup, and the Compose pager and channel internals merged into that file.
package unnamed

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState

object rx4 {
    @JvmField
    val a = Forest

    object Forest {
        fun b(t: Throwable) = LogRegistry.forest.error(t, null)
    }
}

fun resourceString(id: Int): String = Strings.get(id)

/** Handles the newest value of a channel. */
interface EventSink {
    suspend fun handle(value: Any?, first: MutableState<Any?>, second: MutableState<Any?>)
}

/** The pager's scroll source, fling behaviour, snap config and layout. */
interface v71

interface f81

interface ff3

interface kf3

/** The pager's scroll state: its mutator lock and the scroll it performs under it. */
abstract class jf3 {
    @JvmField
    val k = MutatorMutex()

    abstract suspend fun perform(source: v71, flingBehavior: f81, config: ff3, layout: kf3, items: List<*>)
}
