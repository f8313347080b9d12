// Stand-ins for the library internals merged into SuspendTask: the compiled suspend-lambda base and the
// Kotlin runtime helpers it calls, Glance's action callback and session, Compose's snapshots, animation,
// drag, scroll capture and text selection, and kotlinx.coroutines' context, launch and timeout pieces.
// Only the members the cases call; the static helpers hand on to the real library, and types whose
// objects only the libraries make are interfaces.
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.ExperimentalComposeApi::class)

package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.view.ScrollCaptureSession
import androidx.compose.runtime.snapshots.Snapshot as ComposeSnapshot
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.state.GlanceState
import androidx.glance.state.GlanceStateDefinition
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.Closeable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.Result as KResult

typealias MutableSnapshot = androidx.compose.runtime.snapshots.MutableSnapshot

/** Runs a suspending body for a caller that passes its continuation the compiled way. */
private fun callSuspending(cont: Continuation<Any?>, body: suspend () -> Any?): Any? =
    body.startCoroutineUninterceptedOrReturn(cont)

/** Calls a compiled-shape suspend function (continuation last) from a suspending body. */
private suspend fun callCompiled(call: (Continuation<Any?>) -> Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { call(it) }

/** kotlin.coroutines.jvm.internal.SuspendLambda as the compiled lambdas extend it. */
abstract class SuspendBlock(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    val callContext: CoroutineContext
        get() = context

    abstract fun create(cont: Continuation<Any?>, o: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    // A failure goes in boxed, where ResultOps.throwOnFailure finds it.
    override fun resumeWith(result: KResult<Any?>) {
        val outcome = try {
            invokeSuspend(if (result.isFailure) result else result.getOrNull())
        } catch (e: Throwable) {
            completion!!.resumeWith(KResult.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(KResult.success(outcome))
    }
}

/** Resumes with a value that may be a boxed failure, as BaseContinuationImpl hands results on. */
fun Continuation<Any?>.resumeWith(result: Any?) {
    resumeWith(if (result is KResult<*>) result as KResult<Any?> else KResult.success(result))
}

object ResultOps {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is KResult<*>) result.getOrThrow() else ResultUtils.throwOnFailure(result)
    }
}

object Results {
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? KResult<*>)?.exceptionOrNull()
}


object Failures {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = Errors.illegalState(message)

    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException("This code should be unreachable")

    @JvmStatic
    fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
}

object CommonOps {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = first == second

    /** kotlin.io.closeFinally: closes after a failure without hiding it. */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) return closeable.close()
        try {
            closeable.close()
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
    }
}

object ContextOps {
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()

    @JvmStatic
    fun combine(first: CoroutineContext, second: CoroutineContext) = first + second
}

/** A cancellation check bound to a coroutine context. */
class CancellationCheck(private val context: CoroutineContext, private val kind: Byte) {
    fun check() = context.ensureActive()
}

object StringOps {
    @JvmStatic
    fun split(text: String, delimiter: String) = text.split(delimiter)

    @JvmStatic
    fun substringBefore(text: String, delimiter: Char) = text.substringBefore(delimiter)
}

object MapSizing {
    /** kotlin.collections.mapCapacity: a HashMap capacity that holds [expected] entries unresized. */
    @JvmStatic
    fun capacity(expected: Int) = if (expected < 3) expected + 1 else if (expected < 1 shl 30) (expected / 0.75f + 1f).toInt() else Int.MAX_VALUE
}

object Iterables {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>, default: Int) = if (items is Collection<*>) items.size else default
}

object CollectionOps {
    @JvmStatic
    fun <T> toList(items: Iterable<T>) = items.toList()
}

object CharsetHolder {
    @JvmField
    val UTF_8 = Charsets.UTF_8
}

/** The DAO's getAllMemos as compiled code calls it, continuation last. */
fun ResourceRepository.listMemos(accountKey: String, cont: Continuation<Any?>): Any? =
    callSuspending(cont) { getAllMemos(accountKey) }

/** Glance's ActionCallback.onAction as compiled code calls it, continuation last. */
fun ActionCallback.onAction(context: Context, glanceId: GlanceId, cont: Continuation<Any?>): Any? =
    callSuspending(cont) { onAction(context, glanceId, actionParametersOf()) }

/** Glance's AppWidgetId. */
class WidgetId(@JvmField val appWidgetId: Int) : GlanceId

object WidgetIds {
    // A host gives its widgets ids above zero; Glance's own stand-in ids are negative.
    @JvmStatic
    fun isFake(id: WidgetId) = id.appWidgetId < 0
}

/** A Compose state read and written through its getter and setter. */
interface MutableValue {
    fun getValue(): Any?
    fun setValue(value: Any?)
}

interface GlanceWidgetRef {
    fun stateDefinition(): GlanceStateDefinition<*>?
}

/** Glance's AppWidgetSession: the widget's state, size options and error reporting. */
interface WidgetSession {
    val state: MutableValue
    val widget: GlanceWidgetRef
    val key: String
    val widgetId: WidgetId
    val options: MutableValue
    val errorReported: AtomicBoolean
    fun onError(context: Context, error: Throwable)
}

class StateStore {
    fun load(context: Context, definition: GlanceStateDefinition<*>, key: String, cont: Continuation<Any?>): Any? =
        callSuspending(cont) { GlanceState.getValue(context, definition as GlanceStateDefinition<Any?>, key) }

    companion object {
        @JvmField
        val INSTANCE = StateStore()
    }
}

/** Compose's DpSize, packed width and height floats. */
class DpSizeValue(@JvmField val packed: Long)

interface SizeProvider {
    companion object {
        @JvmStatic
        fun packSize(width: Float, height: Float) =
            (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    }
}

object Snapshots {
    @JvmStatic
    fun current() = ComposeSnapshot.current
}

/** Compose's Snapshot statics the compiled code calls on the class. */
object Snapshot {
    @JvmStatic
    fun restoreCurrent(previous: ComposeSnapshot?) = ComposeSnapshot.current.unsafeLeave(previous)
}

fun MutableSnapshot.takeNested(readObserver: ((Any) -> Unit)?, writeObserver: ((Any) -> Unit)?) =
    takeNestedMutableSnapshot(readObserver, writeObserver)

fun ComposeSnapshot.makeCurrent() = unsafeEnter()

fun MutableSnapshot.applyChanges() = apply()

interface ProducingScope : CoroutineScope {
    fun setValue(value: Any?)
    fun awaitDispose(onDispose: JobDisposer, cont: Continuation<Any?>): Any?
}

object DispatcherProvider {
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
}

object Builders {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: Function2<Any?, Any?, Any?>, mask: Int): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT) { val self = this; callCompiled { block(self, it) } }

    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, cont: Continuation<Any?>): Any? =
        callSuspending(cont) { kotlinx.coroutines.withContext(context) { val self = this; callCompiled { block(self, it) } } }
}

object ScopeOps {
    @JvmStatic
    fun coroutineScope(block: Function2<Any?, Any?, Any?>, cont: Continuation<Any?>): Any? =
        callSuspending(cont) { kotlinx.coroutines.coroutineScope { val self = this; callCompiled { block(self, it) } } }

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: kotlinx.coroutines.CancellationException) = scope.cancel(cause)

    @JvmStatic
    fun scopeOf(context: CoroutineContext) = CoroutineScope(context)
}

fun CoroutineScope.scopeContext() = coroutineContext

object Delays {
    @JvmStatic
    fun toDuration(millis: Long) = millis.milliseconds

    @JvmStatic
    fun delay(duration: Duration, cont: Continuation<Any?>): Any? = callSuspending(cont) { kotlinx.coroutines.delay(duration) }
}

object CancellationErrors {
    @JvmStatic
    fun create(message: String, cause: Throwable?) = kotlinx.coroutines.CancellationException(message, cause)
}

class BlockTimeoutException(message: String, @JvmField val blockHash: Int) : kotlinx.coroutines.CancellationException(message)

/** A scope with a deadline that may move while it waits. */
interface TimeoutScope : CoroutineScope {
    val deadline: AtomicReference<Any?>
    fun remainingMillis(): Long
}

object ContextKeys {
    @JvmField
    val DISPATCHER_KEY: CoroutineContext.Key<CoroutineDispatcher> = CoroutineDispatcher
}

class ThreadLocalHolder(@JvmField val threadLocal: ThreadLocal<Any?>)

/** Wraps a dispatcher so the context carries it under a key of its own. */
class DispatcherWrapper(@JvmField val dispatcher: CoroutineDispatcher) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<DispatcherWrapper>
}

/** A thread-local set for the block's run; kotlinx's asContextElement does the work. */
class ThreadLocalElement(@JvmField val base: CoroutineContext, threadLocal: ThreadLocal<Any?>) :
    CoroutineContext.Element by threadLocal.asContextElement(threadLocal.get())

fun Lifecycle.remove(observer: LifecycleObserver) = removeObserver(observer)

fun LifecycleOwner.lifecycle() = lifecycle

interface SessionRunner {
    val coroutineContext: CoroutineContext
    fun run(cont: Continuation<Any?>): Any?
}

class ScopeHolder {
    @JvmField
    var scope: CoroutineScope? = null
}

// Values a library lambda captures; their bodies are no part of this build.
class ScopedBlock(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Byte = 1,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? = throw UnsupportedOperationException("ScopedBlock $kind")
}

class SessionLambda(
    @JvmField val sizeProvider: SizeProvider,
    @JvmField val context: Context,
    @JvmField val widgetId: WidgetId,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? = throw UnsupportedOperationException("SessionLambda $kind")
}

class ProducerTask(
    @JvmField val scope: ProducingScope,
    @JvmField val first: String,
    @JvmField val second: String,
    @JvmField val handler: ResponseHandler,
    @JvmField val completion: Continuation<Any?>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? = throw UnsupportedOperationException("ProducerTask")
}

interface ResponseHandler

class JobDisposer(@JvmField val job: Job, @JvmField val kind: Byte)

interface ReceiverScope

interface EffectTarget

interface EffectOptions

interface MotionSpec

/** Compose's Animatable: its target state, current value and animateTo. */
interface AnimatedValue {
    val target: MutableValue
    fun currentValue(): Any?
    fun animateTo(target: Any?, spec: MotionSpec, cont: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun animateTo(value: AnimatedValue, target: Any?, spec: MotionSpec, block: Any?, cont: Continuation<Any?>, mask: Int) =
            value.animateTo(target, spec, cont)
    }
}

/** An element that shares [reference] with the block run inside it. */
class ReferenceContext(@JvmField val reference: AtomicReference<Any?>, @JvmField val scope: EmitterScope) :
    CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<ReferenceContext>
}

interface EmitterScope

class PixelBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

object RectConversions {
    @JvmStatic
    fun toAndroidRect(bounds: PixelBounds) = Rect(bounds.left, bounds.top, bounds.right, bounds.bottom)
}

interface ScrollCaptureHandler {
    fun requestImage(session: ScrollCaptureSession, bounds: PixelBounds, cont: Continuation<Any?>): Any?
}

interface DragEvent

class DragStopped(@JvmField val velocity: Long) : DragEvent

class DragCancelled : DragEvent

class DragDelta(@JvmField val delta: Long) : DragEvent

interface DragNode {
    val events: ReceiveChannel<Any?>?
}

/** ReceiveChannel.receive as compiled code calls it, continuation last. */
fun ReceiveChannel<Any?>.receive(cont: Continuation<Any?>): Any? = callSuspending(cont) { receive() }

interface DragScope

interface DraggableNode {
    val onStopped: Function3<Any?, Any?, Any?, Any?>
    val reverseDirection: Boolean
}

class DeltaForwarder(@JvmField val scope: DragScope, @JvmField val node: DraggableNode, @JvmField val axis: Orientation, @JvmField val kind: Byte)

/** Compose's Velocity, packed x and y floats. */
object Velocities {
    @JvmStatic
    fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long) = Float.fromBits(packed.toInt())

    @JvmStatic
    fun times(factor: Float, packed: Long) = SizeProvider.packSize(x(packed) * factor, y(packed) * factor)
}

interface ResultSlot {
    fun complete()
    fun completeWith(value: Any?)
}

enum class SignalKind { FORWARD, DONE, COMPLETE }

interface Forwarder {
    fun forward(slot: ResultSlot, cont: Continuation<Any?>): Any?
}

/** The marker of an absent value. */
class NoValue private constructor() {
    companion object {
        @JvmField
        val INSTANCE = NoValue()
    }
}

interface Awaitable {
    fun await(cont: Continuation<Any?>): Any?
}

interface ChangeListener {
    fun onChange(intent: Intent?)
}

class ChangeCallback(@JvmField val scope: CoroutineScope, @JvmField val listener: ChangeListener, @JvmField val kind: Byte)

/** A receiver that hands each broadcast it was registered for on to the callback's listener. */
class ChangeReceiver(@JvmField val callback: ChangeCallback) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) = callback.listener.onChange(intent)

    // What the library does on start is no part of this build; no job here reaches it.
    fun start(context: Context) {}

    companion object {
        @JvmField
        val FILTER = IntentFilter()
    }
}

/** Compose's TextRange, start and end packed in one long. */
class TextRangeValue(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun isSame(packed: Long, other: Any?) = other is TextRangeValue && other.packed == packed
    }
}

interface RangeResolver {
    fun resolve(text: CharSequence, range: Long, cont: Continuation<Any?>): Any?
}

interface SelectableEntry {
    val layout: AtomicReference<Any?>
    fun text(): Any?
}

interface SelectionRegistry {
    val selectables: Map<Long, Any?>
    val subselections: MutableValue
}

interface SelectionController {
    val registry: SelectionRegistry
    val rangeProvider: Any?
    val onSelectionChange: Function1<Any?, Any?>
    var pending: Any?
}

/** foundation's Selection.AnchorInfo and Selection, internal there. */
class SelectionAnchor(@JvmField val direction: ResolvedTextDirection, @JvmField val offset: Int, @JvmField val selectableId: Long)

class TextSelection(@JvmField val start: SelectionAnchor, @JvmField val end: SelectionAnchor, @JvmField val handlesCrossed: Boolean)

class SelectionMap {
    private val map = HashMap<Long, TextSelection>()

    fun set(id: Long, selection: TextSelection) {
        map[id] = selection
    }

    companion object {
        /** The switch map javac writes for a when over an anchor type: its ordinals from 1. */
        @JvmField
        val `$SwitchMap$unnamed$dl1` = intArrayOf(1, 2, 3)
    }
}

object LayoutOps {
    @JvmStatic
    fun directionAt(layout: TextLayoutResult, offset: Int): ResolvedTextDirection = layout.getBidiRunDirection(offset)
}

interface TextInputHost {
    val fieldState: Any?
}

interface InputSession

interface PointerOwner

interface InputModifier

class HostAction(@JvmField val host: TextInputHost, @JvmField val kind: Byte)

class SessionTracker(@JvmField val fieldState: Any?, @JvmField val session: InputSession, @JvmField val completion: Continuation<Any?>?)

class PointerHandler(@JvmField val modifier: InputModifier, @JvmField val session: InputSession, @JvmField val action: HostAction, @JvmField val kind: Byte)

class OwnerScope(@JvmField val owner: PointerOwner)
