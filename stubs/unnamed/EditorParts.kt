// Stand-ins for what the editor's first-commit classes call under compiled or invented names:
// Compose's state holder, TextRange packing, Kotlin's collection, range
// and timeout helpers, and Compose's drag-and-drop event as ClipTextReader reads it.
package unnamed

import android.content.Context
import android.view.DragEvent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull


object TextRanges {
    /** TextRange(start, end) packed as Compose packs it: start high, end low. */
    fun range(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}

/** Kotlin's collection helpers under their compiled names. */
object m80 {
    @JvmStatic
    fun <T> B0(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> o0(items: List<T>): T = items.last()

    @JvmStatic
    fun <T> e0(items: List<T>): List<T> = items.dropLast(1)

    @JvmStatic
    fun <T> t0(items: Iterable<T>): MutableList<T> = items.toMutableList()
}

/** Kotlin's withTimeoutOrNull, the block given as a suspend lambda. */
object wm3 {
    suspend fun <T> x(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? = withTimeoutOrNull(timeMillis, block)
}

/** ContextCompat.checkSelfPermission. */
fun uk2.o(context: Context, permission: String): Int = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

/** Kotlin's IntRange with its iterator as Java code reads it. */
class IntSpan(private val first: Int, private val last: Int) : Iterable<Int> {
    override fun iterator(): Iterator<Int> = IntSpanIterator(first, last)
}

abstract class IntCursor : IntIterator()

class IntSpanIterator(first: Int, private val last: Int) : IntCursor() {
    private var next = first

    @JvmField
    var hasMore = first <= last

    override fun hasNext() = hasMore

    override fun nextInt(): Int {
        val value = next
        if (value == last) hasMore = false else next++
        return value
    }
}

/** Compose's drop target, with the platform event the drop carries. */
interface DropListener {
    fun onDrop(source: DragSource): Boolean
}

class DragSource(@JvmField val dragEvent: DragEvent)
