// Stand-ins for the library cases merged into TaskRunner beside its app cases (share a memo's text,
// account navigation, widget configuration, settings listeners): kotlinx.serialization's JSON-name
// collection, Compose's semantics walk, snapshot and text-edit internals, selection offsets, Glance's
// back stack and list store, androidx.collection's table scan, regex matching and the listeners
// they call. Only the shapes TaskRunner reads are here; no job reaches the library cases.
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

interface wj0 : CoroutineScope

interface Callback {
    fun invoke()
}

/** A launched task that runs its callback. */
class ItemAction(val type: Byte, val arg: Any?, private val callback: Callback) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = callback.invoke()
}

abstract class PrimitiveDescriptorBase : SerialDescriptor {
    fun getElementCount(): Int = elementsCount
}

interface NameRegistry

object NamingRules {
    @JvmStatic
    fun validate(registry: NameRegistry, descriptor: SerialDescriptor) {}
}

/** kotlinx.serialization's JsonNames. */
annotation class by1(vararg val names: String)

object SerialKinds {
    @JvmField
    val ENUM: SerialKind = SerialKind.ENUM
}

class px1(message: String) : SerializationException(message)

object Messages {
    /**
     * Path, input and hint are dropped in this stub, so the message is only the offset prefix and
     * the text; kotlinx.serialization's decoding-error message also gives the path and an excerpt
     * of the JSON input.
     */
    @JvmStatic
    fun create(offset: Int, message: String, path: String?, input: CharSequence?, hint: String?) =
        if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message
}

object MapUtils {
    @JvmStatic
    fun getValue(map: Map<Any?, Any?>, key: Any?): Any? = map.getValue(key)
}

object k11 {
    @JvmField
    val i: Map<Any?, Any?> = emptyMap()
}

/** An empty list under its compiled name. */
class j11 private constructor() : AbstractList<Any?>() {
    override val size get() = 0

    override fun get(index: Int): Any? = throw IndexOutOfBoundsException("$index")

    companion object {
        @JvmField
        val i = j11()
    }
}

// Compose's modifier-node chain and its semantics configuration.
abstract class Node {
    @JvmField
    var aggregateMask = 0

    @JvmField
    var kindMask = 0

    @JvmField
    var child: Node? = null

    @JvmField
    var next: Node? = null
}

abstract class TailNode : Node()

abstract class vq0 : Node() {
    @JvmField
    var x: Node? = null
}

interface z64 {
    fun A0(): Boolean
    fun B0(): Boolean
    fun w0(scope: SemanticsScope)
}

interface SemanticsScope

class SemanticsConfig : SemanticsScope {
    @JvmField
    var mergeDescendants = false

    @JvmField
    var clearAndSetSemantics = false
}

class ug(@JvmField val f: Any?, @JvmField val g: Any?)

class NodeController(@JvmField val nodes: ug)

class NodeList(size: Int, @JvmField val content: Array<Node?>) {
    private val items = ArrayList<Node>()

    fun add(node: Node) = items.add(node)

    fun pop(): Node? = items.removeLastOrNull()
}

object ContextHelper {
    @JvmStatic
    fun pop(list: NodeList?): Node? = list?.pop()
}

// Observed values and the bindings made from them.
interface StateHolder {
    fun getValue(): Any?
}

interface z42 : StateHolder

class ScopeSource(@JvmField val source: StateHolder)

class Environment(@JvmField val scope: ScopeSource)

class Host(@JvmField val scope: ScopeSource)

class FlowHost(@JvmField val flow: Any?)

class Owner(@JvmField val host: FlowHost)

interface Source

interface ItemLayout

interface Toggle

interface Entry

class Subscription(val source: Source, val target: Any?)

class Binding(val environment: Environment, val layout: ItemLayout, val subscription: Subscription)

class ToggleBinding(val host: Host, val toggle: Toggle, val subscription: Subscription)

class EntryBinding(val owner: Owner, val entry: Entry, val subscription: Subscription)

interface j04

interface Factory

class Wrapper(val value: j04, val extras: Map<Any?, Any?>, val factory: Factory)

interface ValueListener {
    fun invoke(value: Any?)
}


interface SettingsSnapshot

interface MenuOption

interface UserCheckinSettings

interface FloatSource {
    fun current(): Float
    fun getValue(): Float
}

class ScrollHolder(@JvmField val state: FloatSource)

// Glance's emittable tree, its list store and back stack.
interface EmittableNode

interface Dispatcher {
    fun getValue(): Any?
    fun updateState(expected: Any?, value: Any?)
}

class ListStore(@JvmField val lock: Any, @JvmField val items: Dispatcher)

class Page(val node: EmittableNode)

interface PageEventHandler {
    fun onChanged(state: PagedState)
}

class Engine(@JvmField val handler: Any?)

abstract class PagedState {
    @JvmField
    var currentPage: Page? = null

    @JvmField
    var previousPages: List<*> = emptyList<Any?>()

    @JvmField
    var nextPages: List<*> = emptyList<Any?>()

    @JvmField
    var engine: Engine? = null

    abstract fun setCanGoBack(canGoBack: Boolean)
}

abstract class StackPagedState : PagedState()

class ProgressState(@JvmField val dragState: FloatSource)

abstract class Progress : Number()

class AtomicCounter : java.util.concurrent.atomic.AtomicInteger() {
    override fun toByte() = get().toByte()

    override fun toShort() = get().toShort()
}

class Counter(@JvmField val pending: Any)

interface Completion {
    fun complete()
}

interface og1

class Bridge {
    @JvmField
    var listener: og1? = null
}

/** Opens a file's path with whatever app views it. */
object UriLauncher {
    @JvmStatic
    fun open(context: Context, path: String): Any {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(path)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return Unit
    }
}

/** DataStore's file delegate, as far as its path. */
class DatabaseProvider(@JvmField val path: String)

class Table(@JvmField val slots: Array<Any?>, @JvmField val controlBytes: LongArray)

class PatternHolder(@JvmField val pattern: Pattern)

class MatchWrapper(val matcher: Matcher, val input: String)

// Compose's text-field state editing.
interface Flag {
    fun getValue(): Any?
    fun setValue(value: Any?)
}

interface lf4 {
    fun e(): ValueListener?
}

class TextEditBuffer(initial: CharSequence, selection: Any?, composition: Any?, mask: Int) {
    @JvmField
    var text: CharSequence = initial

    /**
     * Only the text changes here, because the selection and composition passed to the constructor
     * are not kept; Compose's text-field buffer moves its selection to follow each replace.
     */
    fun replace(start: Int, end: Int, replacement: String) {
        text = StringBuilder(text).replace(start, end, replacement)
    }
}

abstract class Editor(@JvmField val editing: Flag) {
    abstract fun currentText(): CharSequence
    abstract fun commit(buffer: TextEditBuffer)
    abstract fun finishEdit(notify: Boolean)
}

interface EditState {
    fun finish()

    companion object {
        @JvmStatic
        fun end(state: EditState) = state.finish()
    }
}

object Diagnostics {
    @JvmStatic
    fun warn(message: String) = LogRegistry.forest.warn(message)
}

interface ElementSource

object Ids {
    @JvmField
    val DEFAULT = Any()
}


// Selection handles.
class SelectionRange(@JvmField val start: Int, @JvmField val end: Int)

class OffsetHolder(@JvmField val position: Long)

enum class AnchorType { START, END, CURSOR }

interface SelectionState {
    fun currentRange(): SelectionRange?
    fun anchorType(): AnchorType?
}

object OffsetMapper {
    @JvmStatic
    fun adjustOffset(state: SelectionState, position: Long, anchor: Int): Long = position
}

/** An account as the account screen's route names it. */
interface AccountSession {
    fun accountKey(): String
}
