// Stand-ins for what HashtagUtils calls under compiled names: Kotlin's Regex.findAll sequence
// (RegexPattern, LambdaSupplier, GeneratorSequence, FilteredSequence, FilteredIterator,
// MatchFunctions, RegexMatch, GroupList) and the markdown parser's tree (TreeParser, ParserFlavour,
// SpanNode, NodeType and the element types), each handing on to kotlin.text and
// org.jetbrains:markdown; Checks, StringUtils and ArrayUtils are Kotlin's runtime helpers.
package unnamed

import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.flavours.gfm.GFMTokenTypes
import org.intellij.markdown.parser.MarkdownParser

class RegexPattern(pattern: String) {
    val regex = Regex(pattern)
}

/** One match, with the range and groups the code reads, and the cursor the escape check reads. */
class RegexMatch(val result: MatchResult) : Tokenizer {
    fun getRange() = MatchRange(result.range.first)

    fun getGroupValues(): GroupList = GroupList(result.groupValues)

    override fun current() = Token(result.range.first)
}

/** Where a match starts. */
class MatchRange(@JvmField val first: Int)

class GroupList(values: List<String>) : ArrayList<String>(values)

/** The first match from the start of the text (kind 24). */
class LambdaSupplier(val pattern: RegexPattern, val text: String, val kind: Byte) : () -> RegexMatch? {
    override fun invoke(): RegexMatch? = pattern.regex.find(text)?.let(::RegexMatch)
}

object MatchFunctions {
    @JvmField
    val NEXT: (RegexMatch) -> RegexMatch? = { it.result.next()?.let(::RegexMatch) }
}

class GeneratorSequence(seed: () -> RegexMatch?, next: (RegexMatch) -> RegexMatch?) : Sequence<RegexMatch> by generateSequence(seed, next)

/** The items for which the predicate gives [keep]. */
class FilteredSequence(source: Sequence<Any?>, keep: Boolean, predicate: (Any?) -> Any?) :
    Sequence<Any?> by source.filter({ predicate(it) == keep })

class FilteredIterator(sequence: Sequence<Any?>) : Iterator<Any?> by sequence.iterator()

/** A markdown element type, compared by the parser's type it stands for. */
data class NodeType(val type: IElementType)

object CommonDefs {
    @JvmField val ROOT = NodeType(MarkdownElementTypes.MARKDOWN_FILE)
    @JvmField val CODE_SPAN = NodeType(MarkdownElementTypes.CODE_SPAN)
    @JvmField val CODE_BLOCK = NodeType(MarkdownElementTypes.CODE_BLOCK)
    @JvmField val CODE_FENCE = NodeType(MarkdownElementTypes.CODE_FENCE)
    @JvmField val INLINE_LINK = NodeType(MarkdownElementTypes.INLINE_LINK)
    @JvmField val LINK_DESTINATION = NodeType(MarkdownElementTypes.LINK_DESTINATION)
    @JvmField val LINK_LABEL = NodeType(MarkdownElementTypes.LINK_LABEL)
    @JvmField val LINK_TEXT = NodeType(MarkdownElementTypes.LINK_TEXT)
    @JvmField val FULL_REFERENCE_LINK = NodeType(MarkdownElementTypes.FULL_REFERENCE_LINK)
    @JvmField val SHORT_REFERENCE_LINK = NodeType(MarkdownElementTypes.SHORT_REFERENCE_LINK)
    @JvmField val AUTOLINK = NodeType(MarkdownElementTypes.AUTOLINK)
    @JvmField val LINK_DEFINITION = NodeType(MarkdownElementTypes.LINK_DEFINITION)
    @JvmField val HTML_BLOCK = NodeType(MarkdownElementTypes.HTML_BLOCK)
    @JvmField val INLINE_HTML = NodeType(MarkdownTokenTypes.HTML_TAG)
}

object ExtraNodeTypes {
    @JvmField val URL = NodeType(GFMTokenTypes.GFM_AUTOLINK)
    @JvmField val EMAIL = NodeType(MarkdownTokenTypes.EMAIL_AUTOLINK)
    @JvmField val HTML_TAG = NodeType(MarkdownTokenTypes.HTML_TAG)
    @JvmField val CODE_FENCE_CONTENT = NodeType(MarkdownTokenTypes.CODE_FENCE_CONTENT)
    @JvmField val BACKTICK = NodeType(MarkdownTokenTypes.BACKTICK)
}

object SpecialNodeTypes {
    @JvmField val MATH = NodeType(GFMElementTypes.INLINE_MATH)
}

class ParserFlavour : GFMFlavourDescriptor()

object SharedObjects {
    /** The parser runs without its internal assertions. */
    @JvmField val parserOptions = false
}

/** A node of the parsed markdown, with its offsets, type, parent and children. */
class SpanNode(val node: ASTNode, @JvmField val parent: SpanNode?) {
    @JvmField val start = node.startOffset
    @JvmField val end = node.endOffset
    @JvmField val type = NodeType(node.type)

    fun getChildren(): List<SpanNode> = node.children.map { SpanNode(it, this) }
}

class TreeParser(flavour: ParserFlavour, assertions: Boolean) {
    private val parser = MarkdownParser(flavour, assertions)

    fun parse(root: NodeType, text: String) = SpanNode(parser.parse(root.type, text, true), null)
}

object Checks {
    @JvmStatic fun areEqual(a: Any?, b: Any?) = a == b
}

object StringUtils {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
}

object ArrayUtils {
    @JvmStatic fun <T> toSet(items: Array<T>): Set<T> = items.toSet()
}
