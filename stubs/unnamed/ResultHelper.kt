// Stand-in for Room's statement helper (the index of a named column in a query's result) and
// Compose's TextRange packing.
package unnamed

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object ResultHelper {
    @JvmStatic
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    /** Two ints in one long, the first in the high half (a text range's start and end). */
    @JvmStatic
    fun pack(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xffffffffL)
}
