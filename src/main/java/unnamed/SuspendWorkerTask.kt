/*
 * Runs one of ten coroutine bodies, chosen by the `variant` byte, through a single resumable state
 * machine. `invoke` casts its receiver and continuation, calls `create` to build a fresh instance
 * that copies the captured fields, and starts that copy's `invokeSuspend` with `Unit`.
 * `invokeSuspend` branches on `variant` and then on `label`. Before each suspending call it stores
 * the locals it will need in `first` to `fourth` and sets `label`, so the next resume reads them
 * back and continues from that point. `fifth` is fixed at construction. The other four fields
 * serve both as captured inputs and as spill slots, so each body may overwrite the inputs it has
 * already consumed.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend-lambda state machine shared by several tasks; [variant] selects which body runs,
 * [label] is the resume point and the other fields hold captured values and spilled locals.
 */
class SuspendWorkerTask : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the current body: 0 means the first run, and each suspending call sets it
     * first. A value that the active branch does not handle ends in `StateErrors.illegalState` and
     * a null result.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Fixed per instance. The same byte selects the branch in `invoke`, `create` and
     * `invokeSuspend`, so the three `when` blocks must stay aligned; any value outside 0..8 falls
     * into the login body.
     */
    @JvmField
    val variant: Byte

    /**
     * Holds a captured input in most variants; variant 8 reuses it to keep the signal channel
     * across suspensions.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * Holds a captured input in most variants; variants 0 and 8 use it for the value carried
     * across a suspension, and variant 1 uses it for the store while the lock is pending.
     */
    @JvmField
    var second: Any? = null

    /**
     * The only `val` slot, and every constructor assigns it, so it is never used as a spill slot
     * and keeps its captured value for the whole run.
     */
    @JvmField
    val fifth: Any?

    @JvmField
    var first: Any? = null

    /**
     * Variants 0 and 8 receive `create`'s `value` argument here; other variants keep a captured
     * input or a spilled local in it.
     */
    @JvmField
    var third: Any? = null

    /**
     * Builds the login body, which has no branch number of its own and runs in the `else` branch.
     * It stores the manager, server, user and an extra string, the last of which later goes into
     * the stored credentials.
     */
    constructor(manager: ServerManager, server: String, user: String, extra: String, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 9
        second = manager
        third = server
        fourth = user
        fifth = extra
    }

    /**
     * `p1` is the receiver, or the scope or collector, and `p2` is the caller's continuation. A
     * fresh copy runs each time, so this instance's `label` and spill fields are never reused
     * between calls.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = variant.toInt()
        val unit = Unit
        when (kind) {
            // Variant 0 passes its receiver through without a cast, and `create` keeps it in the
            // copy's `third`.
            0 -> return (create(p2 as Continuation<Any?>, p1) as SuspendWorkerTask).invokeSuspend(unit)
            1, 2, 3, 4, 5, 6, 7 -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Continuation<Any?>, scope) as SuspendWorkerTask).invokeSuspend(unit)
            }
            // For variant 8 the body's return value is discarded and the caller always sees
            // `COROUTINE_SUSPENDED`. That body only ever returns that marker or throws.
            8 -> {
                val collector = p1 as ValueCollector
                (create(p2 as Continuation<Any?>, collector) as SuspendWorkerTask).invokeSuspend(unit)
                return COROUTINE_SUSPENDED
            }
            else -> {
                val scope = p1 as CoroutineScope
                return (create(p2 as Continuation<Any?>, scope) as SuspendWorkerTask).invokeSuspend(unit)
            }
        }
    }

    /**
     * Copies the captured inputs into a new instance whose `label` starts at 0. Only variants 0
     * and 8 keep `value`, storing it in `third`; the others drop it. Each cast here must match the
     * type the body reads from the same slot.
     */
    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val kind = variant.toInt()
        val captured = fifth
        when (kind) {
            0 -> {
                // Uses the generic four-argument constructor, so the list lands in `fourth` and
                // the array list in `fifth`.
                val task = SuspendWorkerTask(fourth as List<*>, captured as ArrayList<*>, completion, 0.toByte())
                task.third = value
                return task
            }
            // The store and request go to `fourth` and `fifth`. Body 1 reads them from there on
            // its first run and then moves them into `second` and `third`.
            1 -> return SuspendWorkerTask(fourth as LockedStore, captured as RequestParams, completion, 1.toByte())
            2 -> return SuspendWorkerTask(
                first as AppViewModel,
                second as Uri,
                third as MemoryItem?,
                fourth as MutableValue,
                captured as MessageHost,
                completion,
                2.toByte()
            )
            3 -> return SuspendWorkerTask(
                first as AppViewModel,
                second as String,
                third as ItemSettings,
                fourth as List<*>,
                captured as SubmitOptions,
                completion,
                3.toByte()
            )
            4 -> return SuspendWorkerTask(
                first as ClientProvider,
                second as Context,
                third as MutableValue,
                fourth as MutableValue,
                captured as MutableValue,
                completion,
                4.toByte()
            )
            5 -> return SuspendWorkerTask(
                first as ItemController,
                second as String,
                third as String,
                fourth as List<*>,
                captured as ItemSettings,
                completion,
                5.toByte()
            )
            6 -> return SuspendWorkerTask(
                first as Context,
                second as String,
                third as Function2<Any?, Any?, Any?>,
                fourth as ServerManager,
                captured as ItemController,
                completion,
                6.toByte()
            )
            // Uses its own constructor, which puts the state in `fourth`, the target in `second`
            // and the controller in `fifth`.
            7 -> return SuspendWorkerTask(fourth as SeekableState, second, captured as TransitionController, completion)
            // The source goes to `fifth`, and the collector passed to `invoke` becomes `third`.
            8 -> {
                val task = SuspendWorkerTask(captured as ValueSource, completion)
                task.third = value
                return task
            }
            else -> return SuspendWorkerTask(second as ServerManager, third as String, fourth as String, captured as String, completion)
        }
    }

    /**
     * Called with `Unit` on the first run and with the suspended call's outcome on each resume.
     * Every path passes `result` to `ResultChecks.throwOnFailure` before using it as a value.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = variant.toInt()
        when (kind) {
            // Walks `fourth` with an iterator kept in `first` and appends entries to the `fifth`
            // list, carrying a current value that starts as the `value` given to `create`. With an
            // empty source list the loop ends at once and that value is returned unchanged.
            0 -> {
                val state = label.toInt()
                val list: MutableList<Any?>
                val iterator: Iterator<*>
                val current: Any?
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        iterator = first as Iterator<*>
                        list = third as MutableList<Any?>
                        ResultChecks.throwOnFailure(result)
                        current = result
                    } else {
                        // Resume from label 1: a `true` result appends `ListEntry(1, null)`, saves
                        // the state under label 2 and throws. A `false` result falls through to
                        // the next `hasNext` check with the iterator where it stopped.
                        current = second
                        iterator = first as Iterator<*>
                        list = third as MutableList<Any?>
                        ResultChecks.throwOnFailure(result)
                        if (result as Boolean) {
                            list.add(ListEntry(1, null))
                            third = list
                            first = iterator
                            second = null
                            label = 2
                            throw NullPointerException()
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    current = third
                    val source = fourth as List<*>
                    list = fifth as ArrayList<Any?>
                    // The iterator is created only here, on the first run; later resumes read it
                    // back from `first`, so iteration continues instead of restarting.
                    iterator = source.iterator()
                }
                if (!iterator.hasNext()) {
                    return current
                }
                // A null element saves the list, iterator and current value under label 1 and then
                // throws `NullPointerException` out of the body. A non-null element reaches
                // `Assertions.unreachable`.
                if (iterator.next() == null) {
                    third = list
                    first = iterator
                    second = current
                    label = 1
                    throw NullPointerException()
                }
                Assertions.unreachable()
                return null
            }
            // Locks `store.mutex`, loads a `StoreResult` by running `DispatchedBlock` in
            // `StaticContext` via `withContext`, and unlocks before returning. After the lock is
            // taken, every exit (a failed resume, a failed load, a failed cast, or success) calls
            // `unlock(null)` exactly once.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                val lock: Lockable
                val loadedValue: Any?
                if (state == 2) {
                    // Resume from label 2: only the lock is still needed, because the load has
                    // already finished and its outcome is in `result`.
                    lock = first as Lockable
                    loadedValue = try {
                        ResultChecks.throwOnFailure(result)
                        result
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                } else {
                    val request: RequestParams
                    val store: LockedStore
                    if (state == 1) {
                        request = third as RequestParams
                        store = second as LockedStore
                        lock = first as Lockable
                        ResultChecks.throwOnFailure(result)
                    } else if (state == 0) {
                        ResultChecks.throwOnFailure(result)
                        store = fourth as LockedStore
                        val mutex = store.mutex
                        request = fifth as RequestParams
                        // These values are saved before `lock` is called because a suspended lock
                        // resumes at label 1, which reads them back from these slots.
                        first = mutex
                        second = store
                        third = request
                        label = 1
                        if (mutex.lock(this) === suspended) {
                            return suspended
                        }
                        lock = mutex
                    } else {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    loadedValue = try {
                        val context = StaticContext.INSTANCE
                        val block = DispatchedBlock(store, request, null, 25.toByte())
                        // `second` and `third` are cleared once the request is handed to the
                        // block, leaving only the lock to survive the load's suspension.
                        first = lock
                        second = null
                        third = null
                        label = 2
                        val loaded = Coroutines.withContext(context, block, this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        loaded
                    } catch (e: Throwable) {
                        lock.unlock(null)
                        throw e
                    }
                }
                // The cast sits in its own `try` so that a wrong result type still releases the
                // lock before the exception propagates.
                val loaded = try {
                    loadedValue as StoreResult
                } catch (e: Throwable) {
                    lock.unlock(null)
                    throw e
                }
                lock.unlock(null)
                return loaded
            }
            // Imports the content at `uri` on the IO dispatcher, tagged with an id: the string in
            // `fourth` if set, otherwise the id of the `third` item, otherwise null. Error and
            // failure outcomes are passed to the `fifth` message host; any other outcome returns
            // `Unit` without a message.
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                val outcomeValue: Any?
                if (state != 0) {
                    if (state != 1) {
                        // Labels 2 and 3 both mark a finished message display, so resuming at
                        // either only checks the result and returns `Unit`.
                        if (state != 2 && state != 3) {
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        return Unit
                    }
                    ResultChecks.throwOnFailure(result)
                    outcomeValue = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val viewModel = first as AppViewModel
                    val uri = second as Uri
                    // Example: `fourth` holding null and `third` an item with id "m1" sends "m1".
                    // If both are null, the import gets a null id.
                    var value = (fourth as MutableValue).getValue() as String?
                    if (value == null) {
                        val item = third as MemoryItem?
                        value = if (item != null) item.id else null
                    }
                    label = 1
                    DispatcherHolder.DEFAULT
                    outcomeValue = Coroutines.withContext(IoDispatcher.INSTANCE, UriImportBlock(viewModel, uri, value, null), this)
                    if (outcomeValue === suspended) {
                        return suspended
                    }
                }
                val outcome = outcomeValue as Outcome<*>
                val host = fifth as MessageHost
                if (outcome is OutcomeError) {
                    val message = OutcomeTexts.messageOf(outcome)
                    label = 2
                    if (MessageHost.show(host, message, this) === suspended) {
                        return suspended
                    }
                } else if (outcome is OutcomeFailure) {
                    val message = OutcomeTexts.messageOf(outcome)
                    label = 3
                    if (MessageHost.show(host, message, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Gets an API client from the view model's provider (label 1), submits the name,
            // settings and session with options (label 2), and returns the outcome as is. Only a
            // success also starts a `ContextTask` for the application.
            3 -> {
                val viewModel = first as AppViewModel
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                val outcomeValue: Any? = run submit@{
                    val clientValue: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                ResultChecks.throwOnFailure(result)
                                // A label-2 resume is already holding the submit outcome, so it
                                // skips client lookup and submission and goes straight to the
                                // success check.
                                return@submit result
                            }
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        clientValue = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val provider = viewModel.clientProvider
                        label = 1
                        clientValue = provider.source.get(this)
                        if (clientValue === suspended) {
                            return suspended
                        }
                    }
                    val client = clientValue as ApiClient
                    val name = second as String
                    val settings = third as ItemSettings
                    val session = viewModel.session
                    val options = fifth as SubmitOptions
                    label = 2
                    // The literal `false` is passed positionally. Its meaning depends on
                    // `ApiClient.submit`, and the value stays the same on every call.
                    val submitted = client.submit(name, settings, session, false, options, this)
                    if (submitted === suspended) {
                        return suspended
                    }
                    submitted
                }
                val outcome = outcomeValue as Outcome<*>
                if (outcome is OutcomeSuccess<*>) {
                    val application = viewModel.application
                    DispatcherHolder.DEFAULT
                    // The task is launched in a new IO scope and not awaited, so the outcome is
                    // returned before that task runs and its failure does not affect this result.
                    Coroutines.launchWithDefaults(Scopes.create(IoDispatcher.INSTANCE), null, null, ContextTask(application, null, 3.toByte()), 3)
                }
                return outcome
            }
            // Fetches memories through a client from `first`'s provider, picks one at random into
            // `third`, and reports exceptions through the `fourth` error value. `loading`
            // (`fifth`) is set to false whenever the body ends by returning or throwing.
            4 -> {
                val error = fourth as MutableValue
                val loading = fifth as MutableValue
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                // A failed start or an invalid resume point is not reported through the widget state.
                if (state == 0) {
                    ResultChecks.throwOnFailure(result)
                } else if (state != 1 && state != 2) {
                    StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // A `COROUTINE_SUSPENDED` return from inside leaves through neither handler, so
                // `loading` keeps its value while the fetch is pending and is cleared only when
                // the body ends.
                try {
                    try {
                        val fetched: Any? = run fetch@{
                            val clientValue: Any?
                            if (state != 0) {
                                if (state == 2) {
                                    ResultChecks.throwOnFailure(result)
                                    return@fetch result
                                }
                                ResultChecks.throwOnFailure(result)
                                clientValue = result
                            } else {
                                val provider = first as ClientProvider
                                label = 1
                                clientValue = provider.source.get(this)
                                if (clientValue === suspended) {
                                    return suspended
                                }
                            }
                            val client = clientValue as ApiClient
                            label = 2
                            val memories = client.fetchMemories(this)
                            if (memories === suspended) {
                                return suspended
                            }
                            memories
                        }
                        val outcome = fetched as Outcome<*>
                        val selected = third as MutableValue
                        // A non-success outcome leaves both the selection and the error text
                        // unchanged.
                        if (outcome is OutcomeSuccess<*>) {
                            // The list is copied before shuffling, so the fetched collection is
                            // not reordered. Example: three items give a random one of them; an
                            // empty list selects null.
                            val items = CollectionsExt.toMutableList(outcome.value as Iterable<*>)
                            Collections.shuffle(items)
                            selected.setValue(items.firstOrNull() as MemoryItem?)
                            error.setValue(null)
                        }
                    } catch (e: Exception) {
                        // When the exception has no message, a string resource from the `second`
                        // context is shown instead.
                        var message = e.message
                        if (message == null) {
                            message = (second as Context).getString(2131689572)
                        }
                        error.setValue(message)
                        val tree = Logger.FOREST
                        // Each planted tree gets the explicit tag "MemoryWidget" before the error
                        // is logged through the forest, so the log line carries that tag.
                        for (tagged in Logger.trees) {
                            tagged.explicitTag.set("MemoryWidget")
                        }
                        tree.error(e, "Exception in memory widget")
                    }
                } catch (e: Throwable) {
                    // The outer handler catches only what the inner `Exception` handler lets
                    // through, clears `loading` and rethrows it.
                    loading.setValue(false)
                    throw e
                }
                loading.setValue(false)
                return Unit
            }
            // Gets a client from the controller (label 1), creates an item from the name, text,
            // tags and settings (label 2), and returns the outcome. On success it first notifies
            // the controller and launches a `ContextTask` without waiting for it.
            5 -> {
                val controller = first as ItemController
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                val outcomeValue: Any? = run create@{
                    val clientValue: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                ResultChecks.throwOnFailure(result)
                                return@create result
                            }
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        clientValue = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        val provider = controller.clientProvider
                        label = 1
                        clientValue = provider.source.get(this)
                        if (clientValue === suspended) {
                            return suspended
                        }
                    }
                    val client = clientValue as ApiClient
                    val name = second as String
                    val text = third as String
                    val tags = fourth as List<*>
                    val settings = fifth as ItemSettings
                    label = 2
                    // The trailing 240 is passed through unchanged together with the three nulls,
                    // so any change to which defaults apply must go through that argument.
                    val created = ApiClient.createWithDefaults(client, name, text, tags, settings, null, null, null, this, 240)
                    if (created === suspended) {
                        return suspended
                    }
                    created
                }
                val outcome = outcomeValue as Outcome<*>
                if (outcome is OutcomeSuccess<*>) {
                    controller.onItemCreated(outcome.value as MemoryItem?)
                    val context = controller.context
                    DispatcherHolder.DEFAULT
                    Coroutines.launchWithDefaults(Scopes.create(IoDispatcher.INSTANCE), null, null, ContextTask(context, null, 3.toByte()), 3)
                }
                return outcome
            }
            // Offers local-network access for `host` and, if access is granted, restarts the
            // server manager and refreshes the `fifth` controller. The labelled `run` blocks let
            // resumes at labels 2 and 3 rejoin the flow at the grant check and at the refresh.
            6 -> {
                val manager = fourth as ServerManager
                val host = second as String
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                run finish@{
                    val checked: Any? = run check@{
                        val reachable: Any?
                        if (state != 0) {
                            if (state != 1) {
                                if (state != 2) {
                                    if (state != 3) {
                                        if (state == 4) {
                                            ResultChecks.throwOnFailure(result)
                                            return Unit
                                        }
                                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                        return null
                                    }
                                    ResultChecks.throwOnFailure(result)
                                    // Resume after a restart (label 3) jumps past the grant check
                                    // straight to the refresh.
                                    return@finish
                                }
                                ResultChecks.throwOnFailure(result)
                                return@check result
                            }
                            ResultChecks.throwOnFailure(result)
                            reachable = result
                        } else {
                            ResultChecks.throwOnFailure(result)
                            // Returns `Unit` at once on SDK levels below 37, when the permission
                            // check already returns 0 (`PERMISSION_GRANTED`), or when the host is
                            // blank. Only the remaining case probes the host.
                            if (Build.VERSION.SDK_INT < 37
                                || Compat.checkSelfPermission(first as Context, "android.permission.ACCESS_LOCAL_NETWORK") == 0
                                || Strings.isBlank(host)
                            ) {
                                return Unit
                            }
                            label = 1
                            DispatcherHolder.DEFAULT
                            // The probe runs `IoBlock` with the host on the IO dispatcher and
                            // yields a Boolean. `false` ends the body with no prompt.
                            reachable = Coroutines.withContext(IoDispatcher.INSTANCE, IoBlock(5.toByte(), null, host), this)
                            if (reachable === suspended) {
                                return suspended
                            }
                        }
                        if (!(reachable as Boolean)) {
                            return Unit
                        }
                        val prompt = third as Function2<Any?, Any?, Any?>
                        label = 2
                        // The `third` function is called with the host and this continuation, and
                        // its result is read as a Boolean grant.
                        val granted = prompt.invoke(host, this)
                        if (granted === suspended) {
                            return suspended
                        }
                        granted
                    }
                    // The restart happens only if access was granted and the manager's selected
                    // host still equals the probed host when the prompt returns; otherwise the
                    // body ends without a restart or refresh.
                    if (!(checked as Boolean) || !Equality.areEqual(host, manager.selectedHost.getValue() as String?)) {
                        return Unit
                    }
                    label = 3
                    if (manager.restart(this) === suspended) {
                        return suspended
                    }
                }
                // Refresh runs only after a completed restart; label 4 then marks the body as
                // finished.
                val controller = fifth as ItemController
                label = 4
                if (ItemController.refresh(controller, this) === suspended) {
                    return suspended
                }
                return Unit
            }
            // Moves a seekable transition in `fourth` to `targetState`: it resets the start point,
            // waits a frame, settles the target, animates the remaining fraction if needed, and
            // then finishes the transition on the `fifth` controller. Each of labels 1 to 5
            // resumes past one of these awaited steps.
            7 -> {
                val target = SeekableState.TARGET_VECTOR
                val unit = Unit
                // Used as the initial velocity of the new animation unless an existing animation
                // with a spec supplies one.
                var velocity = SeekableState.INITIAL_VELOCITY
                val transition = fifth as TransitionController
                val targetState = second
                val state = fourth as SeekableState
                val current = state.currentState
                val fraction = state.fraction
                val suspended = COROUTINE_SUSPENDED
                val step = label.toInt()
                run settle@{
                    run animate@{
                        run prepare@{
                            val owner: SeekableState
                            val mutex: Lockable
                            if (step != 0) {
                                if (step != 1) {
                                    if (step != 2) {
                                        if (step != 3) {
                                            if (step != 4) {
                                                if (step == 5) {
                                                    ResultChecks.throwOnFailure(result)
                                                    return unit
                                                }
                                                StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                                                return null
                                            }
                                            ResultChecks.throwOnFailure(result)
                                            return@settle
                                        }
                                        ResultChecks.throwOnFailure(result)
                                        return@animate
                                    }
                                    ResultChecks.throwOnFailure(result)
                                    // Resume after the frame wait (label 2) skips the lock and
                                    // pending check and goes on to settling the target.
                                    return@prepare
                                }
                                owner = third as SeekableState
                                mutex = first as Lockable
                                ResultChecks.throwOnFailure(result)
                            } else {
                                ResultChecks.throwOnFailure(result)
                                // Only when the target differs from the current value does this
                                // reset the fraction and play time and record the old value as the
                                // initial state. Calling again with the same target keeps
                                // progress.
                                val value = current.getValue()
                                if (!Equality.areEqual(targetState, value)) {
                                    state.endAllAnimations()
                                    state.setFraction(0.0f)
                                    transition.updateTarget(targetState)
                                    transition.setPlayTimeNanos(0L)
                                    state.setInitialState(value)
                                    current.setValue(targetState)
                                }
                                // The mutex and state are saved before locking because a suspended
                                // lock resumes at label 1, which reads both back.
                                mutex = state.mutex
                                first = mutex
                                third = state
                                label = 1
                                if (mutex.lock(this) === suspended) {
                                    return suspended
                                }
                                owner = state
                            }
                            // `pendingTarget` is read under the lock, and the `finally` releases
                            // the lock even if reading it throws.
                            val pending = try {
                                owner.pendingTarget
                            } finally {
                                mutex.unlock(null)
                            }
                            // When the pending target already equals this target, the frame wait
                            // and `settleTarget` are skipped and the body goes straight to the
                            // target check.
                            if (Equality.areEqual(targetState, pending)) {
                                return@animate
                            }
                            first = null
                            third = null
                            label = 2
                            var waited: Any?
                            if (state.lastFrameNanos == Long.MIN_VALUE) {
                                val callback = state.frameCallback
                                waited = FrameClocks.of(getContext()).withFrameNanos(callback, this)
                                if (waited !== suspended) {
                                    waited = unit
                                }
                            } else {
                                waited = state.animateOneFrame(this)
                                if (waited !== suspended) {
                                    waited = unit
                                }
                            }
                            if (waited === suspended) {
                                return suspended
                            }
                        }
                        label = 3
                        if (state.settleTarget(this) === suspended) {
                            return suspended
                        }
                    }
                    // If settling already made this the target state, the body returns here and
                    // skips the animation and the finish steps.
                    if (Equality.areEqual(state.targetState.getValue(), targetState)) {
                        return unit
                    }
                    // A new animation is set up only while some of the transition remains; at a
                    // fraction of 1.0 the existing animations run as they are.
                    if (fraction.floatValue() < 1.0f) {
                        var animation = state.currentAnimation
                        // The animation data is rebuilt when there is none or when the current one
                        // has a spec; an existing animation without a spec is left untouched.
                        if (animation == null || !Equality.areEqual(null, animation.spec)) {
                            val spec: AnimSpec? = if (animation != null) animation.spec else null
                            if (spec != null) {
                                val playTime = animation!!.playTimeNanos
                                val start = animation.start
                                val initial = animation.initialVelocity
                                // The new start velocity is sampled from the old spec at its
                                // current play time and start, with the old initial velocity, or
                                // the default one if there is none.
                                velocity = spec.velocityAt(playTime, start, target, initial ?: velocity) as AnimVector
                            } else if (animation != null && animation.playTimeNanos != 0L) {
                                val duration = animation.durationNanos
                                val seconds = (if (duration == Long.MIN_VALUE) state.totalDurationNanos else duration) / 1E09f
                                if (!(seconds <= 0.0f)) {
                                    velocity = AnimVector(1.0f / seconds)
                                }
                            }
                            if (animation == null) {
                                animation = AnimationData()
                            }
                            val start = animation.start
                            animation.spec = null
                            animation.isComplete = false
                            animation.value = fraction.floatValue()
                            start.set(0, fraction.floatValue())
                            val total = state.totalDurationNanos
                            animation.durationNanos = total
                            animation.playTimeNanos = 0L
                            animation.initialVelocity = velocity
                            // Only the unfinished part of the total duration remains. Example:
                            // fraction 0.25 and a total of 400,000,000 ns give 300,000,000 ns.
                            animation.remainingNanos = Compat.roundToLong((1.0 - fraction.floatValue()) * total)
                            state.currentAnimation = animation
                        }
                    }
                    // The spill slots are cleared before `runAnimations` because no later step
                    // reads them.
                    first = null
                    third = null
                    label = 4
                    if (state.runAnimations(this) === suspended) {
                        return suspended
                    }
                }
                // After the animations finish, the target becomes the new initial state and the
                // fraction returns to 0 before the controller is told that the transition ended.
                state.setInitialState(targetState)
                state.setFraction(0.0f)
                transition.onTransitionEnd()
                label = 5
                if (state.finishTransition(this) !== suspended) {
                    return unit
                }
                return suspended
            }
            // Reads the `fifth` source through a `ReadObserver`, sends the first value to the
            // collector, and then re-reads the source after each channel signal. A value is sent
            // only when it differs from the last one sent. Example: reads "a", "a", "b" emit "a"
            // and then "b".
            8 -> {
                val source = fifth as ValueSource
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                val channel: SignalChannel
                val observer: ReadObserver
                val collector: ValueCollector
                // The last emitted value. It is spilled into `second` before each suspension so
                // that a resume compares new reads with it.
                var previous: Any? = null
                if (state != 0) {
                    if (state != 1 && state != 2 && state != 3) {
                        StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    previous = second
                    channel = fourth as SignalChannel
                    observer = first as ReadObserver
                    collector = third as ValueCollector
                } else {
                    ResultChecks.throwOnFailure(result)
                    collector = third as ValueCollector
                    observer = ReadObserver(8.toByte(), false)
                    observer.handle = ObserverState()
                    // The channel is created only on the first run; resumes read it, the observer
                    // and the collector back from `fourth`, `first` and `third`.
                    channel = Channels.create(1, 6, null)
                }
                try {
                    if (state == 0) {
                        // The first read sets the comparison baseline and is emitted without a
                        // comparison.
                        previous = observer.readValue(channel, source)
                        third = collector
                        first = observer
                        fourth = channel
                        second = previous
                        label = 1
                        if (collector.emit(previous, this) === suspended) {
                            return suspended
                        }
                    } else {
                        // Resumes at labels 1, 2 and 3 check the result inside the `try`, so an
                        // exception delivered on resume still reaches the cleanup below.
                        ResultChecks.throwOnFailure(result)
                    }
                    // A resume at label 2 has already received a signal, so it skips straight to
                    // re-reading instead of waiting for another.
                    if (state != 2) {
                        third = collector
                        first = observer
                        fourth = channel
                        second = previous
                        label = 2
                        if (channel.receive(this) === suspended) {
                            return suspended
                        }
                    }
                    do {
                        val latest = observer.readValue(channel, source)
                        if (!Equality.areEqual(latest, previous)) {
                            third = collector
                            first = observer
                            fourth = channel
                            // The new value is saved in `second` before emitting, so if the emit
                            // suspends, the resume at label 3 treats it as already sent.
                            second = latest
                            label = 3
                            if (collector.emit(latest, this) === suspended) {
                                // A suspended emit breaks out of the loop and returns
                                // `COROUTINE_SUSPENDED`. The resume then waits for the next
                                // signal, because it is not at label 2.
                                break
                            }
                            previous = latest
                        }
                        third = collector
                        first = observer
                        fourth = channel
                        second = previous
                        label = 2
                    } while (channel.receive(this) !== suspended)
                    // The body never returns any other value, so it ends only by suspending or by
                    // throwing, and every throw inside the `try` goes through the cleanup below.
                    return suspended
                } catch (e: Throwable) {
                    // Cleanup unregisters the observer's handle from the channel and then disposes
                    // of the handle. If the handle is already null, `Preconditions.illegalState`
                    // is called instead of disposing.
                    val handle = observer.handle as ObserverHandle?
                    if (handle != null) {
                        handle.unregister(channel)
                    }
                    val disposing = observer.handle as ObserverHandle?
                    if (disposing == null) {
                        Preconditions.illegalState("Called dispose on a manager that has been disposed of")
                    }
                    disposing!!.dispose()
                    // The handle is set to null before the original exception is rethrown.
                    observer.handle = null
                    throw e
                }
            }
            else -> {
                // Logs in to `server` as `user` and executes the pending call (label 1). On
                // success it stores credentials built from the server, user, extra string and
                // account (label 2) and makes that account active. Throwables raised after the
                // first result check become a `ResultFactory.failure` return value instead of
                // propagating.
                val unit = Unit
                val user = fourth as String
                val server = third as String
                val manager = second as ServerManager
                val suspended = COROUTINE_SUSPENDED
                val state = label.toInt()
                val success: OutcomeSuccess<*> = run login@{
                    val responseValue: Any?
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                // The successful response was saved in `first` before storing,
                                // because the state-2 resume needs its account to set the active
                                // account.
                                val saved = first as OutcomeSuccess<*>
                                try {
                                    ResultChecks.throwOnFailure(result)
                                } catch (e: Throwable) {
                                    return ResultFactory.failure(e)
                                }
                                return@login saved
                            }
                            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            return ResultFactory.failure(e)
                        }
                        responseValue = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        responseValue = try {
                            // `manager.auth.login` itself runs inside the `try`, so a failure
                            // while building the call is also returned as a failure value.
                            val call = manager.auth.login(server, user).call as PendingCall
                            label = 1
                            val response = call.execute(this)
                            if (response === suspended) {
                                return suspended
                            }
                            response
                        } catch (e: Throwable) {
                            return ResultFactory.failure(e)
                        }
                    }
                    try {
                        val response = responseValue as Outcome<*>
                        // A non-success response is returned to the caller as is, without storing
                        // credentials or changing the active account.
                        if (response !is OutcomeSuccess<*>) {
                            if (response is OutcomeSuccess<*>) {
                                try {
                                    val account = response.value as Account
                                    val extra = response.extra
                                    return OutcomeSuccess(unit, extra)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    return OutcomeFailure(e)
                                }
                            }
                            return response
                        }
                        val auth = manager.auth
                        // The `fifth` string becomes part of the credentials, alongside the
                        // server, user and the account from the response.
                        val credentials = ServerManager.credentialsFor(server, user, fifth as String, response.value as Account)
                        first = response
                        label = 2
                        if (auth.store(credentials, this) === suspended) {
                            return suspended
                        }
                        response
                    } catch (e: Throwable) {
                        return ResultFactory.failure(e)
                    }
                }
                try {
                    // The login result holds no data: success returns `OutcomeSuccess(Unit, null)`
                    // once the account id has been set as active.
                    manager.setActiveAccount((success.value as Account).accountId())
                    return OutcomeSuccess(unit, null)
                } catch (e: Throwable) {
                    return ResultFactory.failure(e)
                }
            }
        }
    }

    /**
     * Used by `create` for variant 7. `first` and `third` start empty and later hold the mutex and
     * the state while the lock is pending.
     */
    constructor(state: SeekableState, targetState: Any?, transition: TransitionController, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 7
        fourth = state
        second = targetState
        fifth = transition
    }

    /**
     * Used for variant 8. The collector is added by `create` into `third`; all other slots are
     * filled by the body.
     */
    constructor(source: ValueSource, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 8
        fifth = source
    }

    /**
     * Generic constructor: `kind` is stored as the variant, and only `fourth` and `fifth` are set.
     * Variants 0 and 1 use it.
     */
    constructor(primary: Any?, secondary: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        variant = kind
        fourth = primary
        fifth = secondary
    }

    /**
     * Five-slot constructor used by variants 2 to 6. Each body reads its inputs back in this slot
     * order, so reordering the arguments breaks the casts there.
     */
    constructor(
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?,
        value5: Any?,
        completion: Continuation<Any?>?,
        kind: Byte
    ) : super(2, completion) {
        variant = kind
        first = value1
        second = value2
        third = value3
        fourth = value4
        fifth = value5
    }
}
