// Stand-ins for what ValueAction calls under compiled names: Compose's TextFieldValue with the
// packed selection Java reads (EditorValue, AnnotatedText), its copy with defaults, Kotlin's text
// and range helpers, and the value holders its library cases return.
package unnamed

/** The text of an editor field. */
class AnnotatedText(@JvmField val text: String)

/** An editor field's text and selection, the selection packed as start (high) and end (low). */
class EditorValue(@JvmField val text: AnnotatedText, @JvmField val selection: Long) {
    constructor(text: String, selection: Long) : this(AnnotatedText(text), selection)

    companion object {
        /** The copy with defaults: bit 2 of the mask keeps the old selection. */
        @JvmStatic
        fun copyOf(value: EditorValue, text: String, selection: Long, mask: Int) =
            EditorValue(AnnotatedText(text), if (mask and 2 != 0) value.selection else selection)
    }
}

object RangeMath {
    @JvmStatic
    fun start(selection: Long) = (selection shr 32).toInt()
}

object TextUtil {
    /** indexOf with defaults: bit 3 of the mask leaves ignoreCase false. */
    @JvmStatic
    fun indexOf(text: String, char: Char, from: Int, mask: Int) = text.indexOf(char, from)

    @JvmStatic
    fun take(text: String, count: Int) = text.take(count)
}

object TextMatch {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}

object StateErrors {
    @JvmStatic
    fun illegalState(message: String): Nothing = Errors.illegalState(message)
}

interface RequiredValue

interface StoredValue

interface ProvidedItems

/** The content, items and entries built from a one-argument block. */
class BlockContent(val block: (Any?) -> Any?)

class BlockItems(val block: (Any?) -> Any?)

class BlockEntries(val block: (Any?) -> Any?)
