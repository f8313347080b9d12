// Stand-ins for the library internals merged into SuspendWorkerTask: the compiled suspend-lambda base,
// the Kotlin runtime and kotlinx.coroutines helpers it calls (withContext, launch, a mutex, a channel),
// Compose's seekable transition (case 7) and snapshot-flow observer (case 8), and the widget and
// memo-client types its app cases are handed. Only the members the cases call; statics hand on to the
// real library, and types whose objects other code makes are interfaces.
@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.compose.runtime.MonotonicFrameClock
import androidx.core.content.ContextCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


private fun runSuspending(cont: Continuation<Any?>, body: suspend () -> Any?): Any? =
    body.startCoroutineUninterceptedOrReturn(cont)

private suspend fun callBlock(block: Function2<Any?, Any?, Any?>, scope: Any?): Any? =
    suspendCoroutineUninterceptedOrReturn { block(scope, it) }

/** The compiled lambdas' own coroutine context, as `getContext()`. */
fun Continuation<Any?>.getContext(): CoroutineContext = context

object ResultChecks {
    @JvmStatic
    fun throwOnFailure(result: Any?) = ResultOps.throwOnFailure(result)
}

object Assertions {
    @JvmStatic
    fun unreachable(): Nothing = Failures.unreachable()
}

object Preconditions {
    @JvmStatic
    fun illegalState(message: String): Nothing = Errors.illegalState(message)
}

object Equality {
    @JvmStatic
    fun areEqual(first: Any?, second: Any?) = first == second
}

object Compat {
    @JvmStatic
    fun checkSelfPermission(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)

    @JvmStatic
    fun roundToLong(value: Double) = value.roundToLong()
}

object CollectionsExt {
    @JvmStatic
    fun toMutableList(items: Iterable<*>): MutableList<Any?> = items.toMutableList()
}

fun Strings.isBlank(text: CharSequence) = text.isBlank()

/** A failed call's outcome, as the compiled code builds it from a caught throwable. */
fun ResultFactory.Companion.failure(e: Throwable): Outcome<Nothing> = OutcomeFailure(e)

object OutcomeTexts {
    @JvmStatic
    fun messageOf(outcome: Outcome<*>): String = outcome.errorMessage()
}

// Dispatchers and scopes.
object DispatcherHolder {
    @JvmField
    val DEFAULT = Dispatchers.Default
}

object IoDispatcher {
    @JvmField
    val INSTANCE: CoroutineContext = Dispatchers.IO
}

object StaticContext {
    @JvmField
    val INSTANCE: CoroutineContext = Dispatchers.IO
}

object Scopes {
    @JvmStatic
    fun create(context: CoroutineContext) = CoroutineScope(context)
}

object Coroutines {
    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, cont: Continuation<Any?>): Any? =
        runSuspending(cont) { kotlinx.coroutines.withContext(context) { callBlock(block, this) } }

    @JvmStatic
    fun launchWithDefaults(scope: CoroutineScope, context: CoroutineContext?, start: Any?, block: Function2<Any?, Any?, Any?>, mask: Int) =
        scope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext) { callBlock(block, this) }
}

/** kotlinx's Mutex as compiled code calls it. */
interface Lockable {
    fun lock(cont: Continuation<Any?>): Any?
    fun unlock(owner: Any?)
}


/** Case 0's list entry. */
class ListEntry(@JvmField val kind: Int, @JvmField val value: Any?)

/** Case 1: a store guarded by a mutex, read on the IO dispatcher. */
interface LockedStore {
    val mutex: Lockable
}

interface RequestParams

interface StoreResult

// Values a library lambda captures; their bodies are no part of this build.
class DispatchedBlock(
    @JvmField val store: LockedStore,
    @JvmField val request: RequestParams,
    @JvmField val completion: Continuation<Any?>?,
    @JvmField val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? = throw UnsupportedOperationException("DispatchedBlock $kind")
}

/** Case 6's check whether a host is on the local network: IoTask kind 5 on the given scope. */
class IoBlock(@JvmField val kind: Byte, @JvmField val completion: Continuation<Any?>?, @JvmField val target: String) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? {
        val task = IoTask(kind.toInt(), completion, target)
        return runSuspending(cont as Continuation<Any?>) { task(scope as CoroutineScope) }
    }
}

// The memo client as the widget and quick-create cases are handed it.
interface MemoryItem {
    val id: String?
}

interface ItemSettings

interface SubmitOptions

interface ClientSource {
    fun get(cont: Continuation<Any?>): Any?
}

interface ClientProvider {
    val source: ClientSource
}

interface ApiClient {
    fun submit(name: String, settings: ItemSettings, session: Any?, flag: Boolean, options: SubmitOptions, cont: Continuation<Any?>): Any?
    fun fetchMemories(cont: Continuation<Any?>): Any?
    fun create(name: String, text: String, tags: List<*>, settings: ItemSettings, cont: Continuation<Any?>): Any?

    companion object {
        fun createWithDefaults(
            client: ApiClient, name: String, text: String, tags: List<*>, settings: ItemSettings,
            a: Any?, b: Any?, c: Any?, cont: Continuation<Any?>, mask: Int,
        ): Any? = client.create(name, text, tags, settings, cont)
    }
}

interface AppViewModel {
    val clientProvider: ClientProvider
    val session: Any?
    val application: Context
}

interface ItemController {
    val clientProvider: ClientProvider
    val context: Context
    fun onItemCreated(item: MemoryItem?)
    fun refresh(cont: Continuation<Any?>): Any?

    companion object {
        fun refresh(controller: ItemController, cont: Continuation<Any?>): Any? = controller.refresh(cont)
    }
}

class UriImportBlock(
    @JvmField val viewModel: AppViewModel,
    @JvmField val uri: android.net.Uri,
    @JvmField val memoId: String?,
    @JvmField val completion: Continuation<Any?>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? = throw UnsupportedOperationException("UriImportBlock")
}

class ContextTask(@JvmField val context: Context, @JvmField val completion: Continuation<Any?>?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, cont: Any?): Any? = throw UnsupportedOperationException("ContextTask $kind")
}

// Case 7: Compose's SeekableTransitionState animating to a new target.
interface AnimSpec {
    fun velocityAt(playTimeNanos: Long, start: AnimVector, target: AnimVector, initialVelocity: AnimVector): Any?
}

class AnimVector(@JvmField var v: Float = 0f) {
    fun set(index: Int, value: Float) {
        v = value
    }
}

class AnimationData {
    @JvmField var spec: AnimSpec? = null
    @JvmField var playTimeNanos = 0L
    @JvmField val start = AnimVector()
    @JvmField var initialVelocity: AnimVector? = null
    @JvmField var durationNanos = 0L
    @JvmField var isComplete = false
    @JvmField var value = 0f
    @JvmField var remainingNanos = 0L
}

interface FloatValue {
    fun floatValue(): Float
}

interface SeekableState {
    val currentState: MutableValue
    val targetState: MutableValue
    val fraction: FloatValue
    val mutex: Lockable
    val pendingTarget: Any?
    val lastFrameNanos: Long
    val frameCallback: (Long) -> Any?
    val totalDurationNanos: Long
    var currentAnimation: AnimationData?
    fun endAllAnimations()
    fun setFraction(value: Float)
    fun setInitialState(value: Any?)
    fun animateOneFrame(cont: Continuation<Any?>): Any?
    fun settleTarget(cont: Continuation<Any?>): Any?
    fun runAnimations(cont: Continuation<Any?>): Any?
    fun finishTransition(cont: Continuation<Any?>): Any?

    companion object {
        @JvmField
        val TARGET_VECTOR = AnimVector(1f)

        @JvmField
        val INITIAL_VELOCITY = AnimVector(0f)
    }
}

interface TransitionController {
    fun updateTarget(target: Any?)
    fun setPlayTimeNanos(nanos: Long)
    fun onTransitionEnd()
}

/** The frame clock of a coroutine context. */
class FrameClocks(private val clock: MonotonicFrameClock) {
    fun withFrameNanos(callback: (Long) -> Any?, cont: Continuation<Any?>): Any? =
        runSuspending(cont) { clock.withFrameNanos(callback) }

    companion object {
        fun of(context: CoroutineContext) = FrameClocks(context[MonotonicFrameClock]!!)
    }
}

// Case 8: snapshotFlow's body, re-reading its source on each applied change.
interface ValueSource

interface ValueCollector {
    fun emit(value: Any?, cont: Continuation<Any?>): Any?
}

interface SignalChannel {
    fun receive(cont: Continuation<Any?>): Any?
}

interface ObserverHandle {
    fun unregister(channel: SignalChannel)
    fun dispose()
}

class ObserverState

class ReadObserver(@JvmField val kind: Byte, @JvmField val flag: Boolean) {
    @JvmField
    var handle: Any? = null

    fun readValue(channel: SignalChannel, source: ValueSource): Any? = throw UnsupportedOperationException("ReadObserver")
}

object Channels {
    @JvmStatic
    fun create(capacity: Int, mask: Int, onUndelivered: Any?): SignalChannel = throw UnsupportedOperationException("Channels")
}

/** The extra data a success carries, under the name the login reads. */
val Success<*>.extra: Any? get() = meta
