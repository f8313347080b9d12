/*
 * Packs sixteen two-argument coroutine bodies into one class and picks the body by classId: ids 0
 * to 14 each have a case, and any other id falls to the default, which create turns into 15. A
 * caller runs a body through invoke, which asks create for a fresh instance bound to the given
 * continuation, then drives invokeSuspend on it with Unit. State lives in three fields: classId,
 * the captured value fixed at construction, and argument, which is set either by the constructor
 * or right after it in create. Every body passes the resume value to ResultChecks.throwOnFailure
 * before it touches captured.
 */
package unnamed;

import android.widget.Toast;

import androidx.glance.session.SessionWorker;
import androidx.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class WorkerSuspendLambda extends SuspendLambdaBase implements TwoArgFunction {
    /**
     * Selects the body in invoke, create and invokeSuspend. create keeps it when making a new
     * instance, except that any id above 14 becomes 15.
     */
    public final byte classId;
    /**
     * Fixed for the life of the instance and handed unchanged to every copy that create makes.
     * Each case casts it to its own type, so a value that does not match the classId fails with
     * ClassCastException.
     */
    public final Object captured;
    /**
     * Per-run input, left mutable so create can fill it after the three-argument constructor,
     * which leaves it null.
     */
    public Object argument;

    /**
     * Used where the argument is already known at construction. create calls it for ids 0, 9 and
     * 14, passing this instance's argument rather than the one given to create.
     */
    public WorkerSuspendLambda(Object argument, Object captured, CoroutineContinuation continuation, byte classId) {
        super(2, continuation);
        this.classId = classId;
        this.argument = argument;
        this.captured = captured;
    }

    /**
     * Casts obj2 to the continuation and obj to the type each id expects, builds a fresh instance
     * through create, and runs it at once with Unit as the resume value. Ids 0, 7, 8, 9, 14 and
     * the default discard the body's result and return Unit. The other ids return whatever
     * invokeSuspend produced, such as a Boolean for id 1 or the built store for id 3.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 2:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (Priority) obj)).invokeSuspend(unit);
            case 3:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (StateStore) obj)).invokeSuspend(unit);
            case 4:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (StateStore) obj)).invokeSuspend(unit);
            case 5:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 6:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (Message) obj)).invokeSuspend(unit);
            case 7:
                ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            case 8:
                ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (List) obj)).invokeSuspend(unit);
                return unit;
            case 9:
                ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            case 10:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 11:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (RepositoryMap) obj)).invokeSuspend(unit);
            case 12:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (Filters) obj)).invokeSuspend(unit);
            case 13:
                return ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
            case 14:
                ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (CoroutineScope) obj)).invokeSuspend(unit);
                return unit;
            default:
                ((WorkerSuspendLambda) create((CoroutineContinuation) obj2, (Provider) obj)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Returns a new instance with the same classId and captured value and the given continuation,
     * so this instance is not re-entered. For ids 0, 9 and 14 the new instance takes this.argument
     * and ignores obj, and for every other id it takes obj. Any id outside 0 to 14 yields classId
     * 15, which the default branches still handle.
     */
    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj) {
        Object captured = this.captured;
        switch (this.classId) {
            case 0:
                return new WorkerSuspendLambda((MessageState) this.argument, (ContextHolder) captured, continuation, (byte) 0);
            case 1: {
                WorkerSuspendLambda workerSuspendLambda = new WorkerSuspendLambda((byte) 1, continuation, (JobHolder) captured);
                workerSuspendLambda.argument = obj;
                return workerSuspendLambda;
            }
            case 2: {
                WorkerSuspendLambda workerSuspendLambda2 = new WorkerSuspendLambda((byte) 2, continuation, (Priority) captured);
                workerSuspendLambda2.argument = obj;
                return workerSuspendLambda2;
            }
            case 3: {
                WorkerSuspendLambda workerSuspendLambda3 = new WorkerSuspendLambda((byte) 3, continuation, (ArrayList) captured);
                workerSuspendLambda3.argument = obj;
                return workerSuspendLambda3;
            }
            case 4: {
                WorkerSuspendLambda workerSuspendLambda4 = new WorkerSuspendLambda((byte) 4, continuation, (Set) captured);
                workerSuspendLambda4.argument = obj;
                return workerSuspendLambda4;
            }
            case 5: {
                WorkerSuspendLambda workerSuspendLambda5 = new WorkerSuspendLambda((byte) 5, continuation, (BlockingBlock) captured);
                workerSuspendLambda5.argument = obj;
                return workerSuspendLambda5;
            }
            case 6: {
                WorkerSuspendLambda workerSuspendLambda6 = new WorkerSuspendLambda((byte) 6, continuation, (Mapping) captured);
                workerSuspendLambda6.argument = obj;
                return workerSuspendLambda6;
            }
            case 7: {
                WorkerSuspendLambda workerSuspendLambda7 = new WorkerSuspendLambda((byte) 7, continuation, (LifecycleObserver) captured);
                workerSuspendLambda7.argument = obj;
                return workerSuspendLambda7;
            }
            case 8: {
                WorkerSuspendLambda workerSuspendLambda8 = new WorkerSuspendLambda((byte) 8, continuation, (NoteListViewModel) captured);
                workerSuspendLambda8.argument = obj;
                return workerSuspendLambda8;
            }
            case 9:
                return new WorkerSuspendLambda((PanelState) this.argument, (PanelAnimation) captured, continuation, (byte) 9);
            case 10: {
                WorkerSuspendLambda workerSuspendLambda9 = new WorkerSuspendLambda((byte) 10, continuation, (TwoArgFunction) captured);
                workerSuspendLambda9.argument = obj;
                return workerSuspendLambda9;
            }
            case 11: {
                WorkerSuspendLambda workerSuspendLambda10 = new WorkerSuspendLambda((byte) 11, continuation, (SessionWorker) captured);
                workerSuspendLambda10.argument = obj;
                return workerSuspendLambda10;
            }
            case 12: {
                WorkerSuspendLambda workerSuspendLambda11 = new WorkerSuspendLambda((byte) 12, continuation, (EntryValue) captured);
                workerSuspendLambda11.argument = obj;
                return workerSuspendLambda11;
            }
            case 13: {
                WorkerSuspendLambda workerSuspendLambda12 = new WorkerSuspendLambda((byte) 13, continuation, (RefreshRequest) captured);
                workerSuspendLambda12.argument = obj;
                return workerSuspendLambda12;
            }
            case 14:
                return new WorkerSuspendLambda((WidgetRegistry) this.argument, (SessionKey) captured, continuation, (byte) 14);
            default: {
                WorkerSuspendLambda workerSuspendLambda13 = new WorkerSuspendLambda((byte) 15, continuation, (ProviderState) captured);
                workerSuspendLambda13.argument = obj;
                return workerSuspendLambda13;
            }
        }
    }

    /**
     * Runs the body selected by classId. obj is the value the coroutine resumes with, and it only
     * flows into throwOnFailure.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            // When showMessage holds true, shows a toast with a string resource through the
            // captured context (duration 0 is Toast.LENGTH_SHORT) and then calls dismiss on the
            // state. When showMessage is false, nothing happens.
            case 0: {
                ResultChecks.throwOnFailure(obj);
                MessageState messageState = (MessageState) this.argument;
                if ((Boolean) messageState.showMessage.getValue()) {
                    Toast.makeText(((ContextHolder) this.captured).context, StringResources.getString(2131689619), 0).show();
                    messageState.dismiss();
                }
                return unit;
            }
            // Replaces the job in jobHolder.jobRef. getAndSet(null) takes the previous job out,
            // then a new job is launched with a RestartJobLambda that receives the previous one,
            // and finally the new job is published into the slot.
            case 1: {
                ResultChecks.throwOnFailure(obj);
                CoroutineScope taskScope = (CoroutineScope) this.argument;
                JobHolder jobHolder = (JobHolder) this.captured;
                AtomicReference jobRef = jobHolder.jobRef;
                CoroutineJob previous = (CoroutineJob) jobRef.getAndSet(null);
                CoroutineJob job = Launcher.launch(taskScope, null, null, new RestartJobLambda(previous, jobHolder, null, (byte) 5), 3);
                boolean stored = false;
                // compareAndSet succeeds only while the slot is still null. If another caller
                // stored a job first, get() is non-null, the loop ends, false is returned, and
                // that other job stays in place.
                do {
                    if (jobRef.compareAndSet(null, job)) {
                        stored = true;
                        break;
                    }
                } while (jobRef.get() == null);
                return stored;
            }
            // True only for a HighPriority argument whose level is at most the captured level.
            // With a captured level of 3, levels 2 and 3 give true, while level 4 or any other
            // Priority type gives false.
            case 2: {
                ResultChecks.throwOnFailure(obj);
                Priority priority = (Priority) this.argument;
                return priority instanceof HighPriority && ((HighPriority) priority).level <= ((HighPriority) this.captured).level;
            }
            // Writes a snapshot of the receivers into a store edit. First it stores the set of
            // their Class.getName strings under receiversKey, then one entry per receiver that
            // maps a key built from its canonical name to its widget's canonical class name.
            case 3: {
                ResultChecks.throwOnFailure(obj);
                StateStore edit = ((StateStore) this.argument).edit();
                ArrayList receivers = (ArrayList) this.captured;
                Key key = StateLoader.receiversKey;
                // Sizes the name list from the receiver collection up front, with 10 as the
                // fallback the helper is given.
                ArrayList names = new ArrayList(CollectionUtils.collectionSizeOrDefault(receivers, 10));
                for (int index = 0; index < receivers.size(); index++) {
                    names.add(((WidgetReceiver) receivers.get(index)).getClass().getName());
                }
                edit.set(key, CollectionConversions.toSet(names));
                for (int index = 0; index < receivers.size(); index++) {
                    WidgetReceiver receiver = (WidgetReceiver) receivers.get(index);
                    // getCanonicalName returns null for anonymous and local classes. In that case
                    // a warning is logged, the partly filled edit is dropped, and null is
                    // returned.
                    String canonicalName = receiver.getClass().getCanonicalName();
                    if (canonicalName == null) {
                        LogUtil.warn("no receiver name");
                        return null;
                    }
                    Key keyOf = KeyCache.keyOf(canonicalName);
                    String canonicalName2 = receiver.getWidget().getClass().getCanonicalName();
                    if (canonicalName2 == null) {
                        LogUtil.warn("no provider name");
                        return null;
                    }
                    edit.putName(keyOf, canonicalName2);
                }
                return edit.build();
            }
            // Prunes receivers that are no longer present. Names stored under receiversKey that
            // are missing from the captured set are taken out of that set, and their per-receiver
            // keys are deleted. For example, with stored {A, B, C} and captured {A, C}, removed is
            // [B], the stored set becomes {A, C} in its original order, and B's key is dropped.
            case 4: {
                ResultChecks.throwOnFailure(obj);
                StateStore stateStore = (StateStore) this.argument;
                Set set = (Set) stateStore.get(StateLoader.receiversKey);
                if (set != null) {
                    Iterable iterable = set;
                    Set known = (Set) this.captured;
                    ArrayList removed = new ArrayList();
                    for (Object item : iterable) {
                        if (!known.contains((String) item)) {
                            removed.add(item);
                        }
                    }
                    // Only a non-empty removed list leads to a write. When nothing is stored or
                    // nothing is missing, the same store object is returned.
                    if (!removed.isEmpty()) {
                        StateStore edit = stateStore.edit();
                        Key key = StateLoader.receiversKey;
                        Collection remaining;
                        if (removed.isEmpty()) {
                            remaining = CollectionConversions.toSet(iterable);
                        } else if (removed instanceof Set) {
                            remaining = new LinkedHashSet();
                            for (Object item : iterable) {
                                if (!((Set) removed).contains(item)) {
                                    remaining.add(item);
                                }
                            }
                        } else {
                            // Copying into a LinkedHashSet keeps the stored order while removeAll
                            // drops the removed names.
                            LinkedHashSet kept = new LinkedHashSet((Collection) set);
                            kept.removeAll(removed);
                            remaining = kept;
                        }
                        edit.set(key, remaining);
                        for (int index = 0; index < removed.size(); index++) {
                            Key receiverKey = KeyCache.keyOf((String) removed.get(index));
                            // edit.map is written directly here, so ensureMutable is called before
                            // each remove.
                            edit.ensureMutable();
                            edit.map.remove(receiverKey);
                        }
                        stateStore = edit.build();
                    }
                }
                return stateStore;
            }
            // Runs the captured blocking call on the current thread while a completion handler on
            // the scope's job is registered on state. The handler is registered before the call,
            // and clearInterrupt runs in finally whether the call returns or throws.
            case 5: {
                CoroutineScope taskScope = (CoroutineScope) this.argument;
                ResultChecks.throwOnFailure(obj);
                TaskContext context = taskScope.context();
                BlockingBlock block = (BlockingBlock) this.captured;
                try {
                    // Lets the compiler accept the InterruptedException handler below
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    InterruptState state = new InterruptState();
                    // Registers state as a handler on the job found in the task context and keeps
                    // the returned handle on state as cancelHandle.
                    state.cancelHandle = JobUtils.invokeOnCompletion(JobUtils.jobOf(context), true, state);
                    while (true) {
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long offset = InterruptState.STATE_OFFSET;
                        int current = unsafe.getIntVolatile(state, offset);
                        // State 0 goes on after a no-op swap, states 2 and 3 go on directly, any other state is invalid
                        if (current != 0) {
                            if (current != 2 && current != 3) {
                                InterruptState.invalidState(current);
                                throw null;
                            }
                        } else if (!unsafe.compareAndSwapInt(state, offset, current, 0)) {
                            // A failed swap means the state changed in the meantime, so the loop
                            // rereads it before deciding.
                            continue;
                        }
                        try {
                            return block.call();
                        } finally {
                            state.clearInterrupt();
                        }
                    }
                } catch (InterruptedException e) {
                    // The interrupt is reported as a CancellationException that carries the
                    // InterruptedException as its cause, so callers see cancellation rather than
                    // an interrupt.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
                }
            }
            // Rebuilds the message. It copies the message into a fresh builder, skipping the merge
            // when the message equals the default instance, reads the count and writes the same
            // value back, calls clear(), then adds one MapEntry for each mapping entry whose value
            // appears in mapping.ids. With entries {k1 to 3, k2 to 7} and ids holding only 3, the
            // result carries the single entry k1 to 3.
            case 6: {
                ResultChecks.throwOnFailure(obj);
                Message message = (Message) this.argument;
                ProtoBuilder builder = (ProtoBuilder) message.newBuilder(5);
                if (!builder.defaultInstance.equals(message)) {
                    builder.ensureMutable();
                    ProtoBuilder.merge(builder.instance, message);
                }
                Mapping mapping = (Mapping) this.captured;
                ProtoBuilder builder2 = (MessageBuilder) builder;
                int count = ((Message) builder2.instance).getCount();
                builder2.ensureMutable();
                ((Message) builder2.instance).setCount(count);
                builder2.ensureMutable();
                ((Message) builder2.instance).clear();
                for (Object item : mapping.entries.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    ProtoKey protoKey = (ProtoKey) entry.getKey();
                    int intValue = ((Number) entry.getValue()).intValue();
                    // Boxing the int lets contains compare it by equals against the ids
                    // collection.
                    if (mapping.ids.contains(new Integer(intValue))) {
                        ProtoBuilder newBuilder = MapEntry.newBuilder();
                        newBuilder.ensureMutable();
                        ((MapEntry) newBuilder.instance).setKey(protoKey);
                        newBuilder.ensureMutable();
                        ((MapEntry) newBuilder.instance).setValue(intValue);
                        // Each write to a builder's instance is preceded by ensureMutable on that
                        // builder.
                        builder2.ensureMutable();
                        ((Message) builder2.instance).addEntry((MapEntry) newBuilder.build());
                    }
                }
                return builder2.build();
            }
            // Once the registry state is INITIALIZED or later in enum order, syncs the captured
            // observer with its registry. Before that point, it cancels the job in this scope's
            // context instead.
            case 7: {
                ResultChecks.throwOnFailure(obj);
                CoroutineScope taskScope = (CoroutineScope) this.argument;
                LifecycleObserver lifecycleWatcher = (LifecycleObserver) this.captured;
                LifecycleTracker lifecycleTracker = lifecycleWatcher.registry;
                if (lifecycleTracker.state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycleTracker.sync(lifecycleWatcher);
                } else {
                    JobUtils.cancel(taskScope.context(), null);
                }
                return unit;
            }
            // Replaces the view model's items with the given list, clearing first so no old
            // entries remain, and then sets loadingState to null.
            case 8: {
                List list = (List) this.argument;
                ResultChecks.throwOnFailure(obj);
                NoteListViewModel noteListViewModel = (NoteListViewModel) this.captured;
                noteListViewModel.items.clear();
                noteListViewModel.items.addAll(list);
                noteListViewModel.loadingState.setValue(null);
                return unit;
            }
            // Acts only when the panel's swipe state currently reads Closed: it marks the
            // animation visible and snaps both scales to 0. In any other state nothing changes.
            case 9:
                ResultChecks.throwOnFailure(obj);
                if ((PanelValue) ((PanelState) this.argument).swipeState.currentValue.getValue() == PanelValue.Closed) {
                    PanelAnimation animation = (PanelAnimation) this.captured;
                    animation.visible.setValue(Boolean.TRUE);
                    animation.scaleX.snapTo(0.0f);
                    animation.scaleY.snapTo(0.0f);
                }
                return unit;
            // Runs the captured function through a CompleterCoroutine that completes deferred,
            // started UNDISPATCHED under the scope's job, and then returns its result.
            // requireNonNull throws NullPointerException when the scope's context has no job.
            case 10: {
                ResultChecks.throwOnFailure(obj);
                ContextElement element = ((CoroutineScope) this.argument).context().get(ContextKeys.JOB);
                Objects.requireNonNull(element);
                ParentJob job = (ParentJob) element;
                Object result;
                DeferredResult deferred = DeferredFactory.create();
                CompleterCoroutine completerCoroutine = new CompleterCoroutine(deferred, (TwoArgFunction) this.captured, null, (byte) 13);
                Launcher.start(GlobalTaskScope.INSTANCE, job, StartMode.UNDISPATCHED, completerCoroutine);
                // If the undispatched start has already completed deferred, the loop is skipped
                // and getCompleted supplies the value. Otherwise a ResultLambda on deferred runs
                // through runInterruptible and its value is returned. An InterruptedException
                // restarts the loop, which checks for completion first.
                while (!deferred.isCompleted()) {
                    try {
                        // Lets the compiler accept the InterruptedException handler below
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        result = InterruptibleRunner.runInterruptible(job, new ResultLambda((byte) 14, null, deferred));
                    } catch (InterruptedException e) {
                        continue;
                    }
                    return result;
                }
                result = deferred.getCompleted();
                return result;
            }
            // Looks up the record stored in the repository map under the captured worker's key k.
            case 11: {
                ResultChecks.throwOnFailure(obj);
                RepositoryMap repositoryMap = (RepositoryMap) this.argument;
                String key = ((SessionWorker) this.captured).k;
                return (SessionRecord) repositoryMap.map.get(key);
            }
            // Finds the first entry whose key equals selectedKey, with index -1 when none match.
            // If one is found, it is replaced in a mutable copy of the list by a copy whose value
            // carries the captured EntryValue. For example, with entries [a, b, c] and selectedKey
            // b, i is 1 and only b is replaced. With no match, the filters come back unchanged.
            case 12: {
                Filters filters = (Filters) this.argument;
                ResultChecks.throwOnFailure(obj);
                Iterator it = filters.entries.iterator();
                int i = 0;
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (Equality.areEqual(((NamedEntry) it.next()).key, filters.selectedKey)) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    ArrayList mutableList = CollectionConversions.toMutableList(filters.entries);
                    NamedEntry namedEntry = (NamedEntry) mutableList.get(i);
                    mutableList.set(i, NamedEntry.copy(namedEntry, EntryBuilder.copy(namedEntry.value, null, null, (EntryValue) this.captured, false, null, false, 59)));
                    filters = Filters.copy(filters, mutableList, null, false, 6);
                }
                return filters;
            }
            // Launches two Refresher coroutines in this scope for the same request, with byte 1
            // and then byte 2. It returns only the second job, and the first job's handle is not
            // kept.
            case 13: {
                ResultChecks.throwOnFailure(obj);
                CoroutineScope taskScope = (CoroutineScope) this.argument;
                RefreshRequest refreshRequest = (RefreshRequest) this.captured;
                Launcher.launch(taskScope, null, null, new Refresher(refreshRequest, null, (byte) 1), 3);
                return Launcher.launch(taskScope, null, null, new Refresher(refreshRequest, null, (byte) 2), 3);
            }
            // Closes the session registered under the captured key's id and does nothing when none
            // is registered.
            case 14: {
                ResultChecks.throwOnFailure(obj);
                ActiveSession session = (ActiveSession) ((WidgetRegistry) this.argument).sessions.get(((SessionKey) this.captured).id);
                if (session != null) {
                    ActiveSession.close(session);
                }
                return unit;
            }
            // Publishes the provider's info and display name. A null provider gives null info. The
            // name comes from ProviderA or ProviderB data, and falls back to an empty string for
            // null or any other provider type, since instanceof is false for null.
            default: {
                Provider provider = (Provider) this.argument;
                ResultChecks.throwOnFailure(obj);
                ProviderState providerState = (ProviderState) this.captured;
                ProviderInfo info = null;
                if (provider != null) {
                    info = provider.getValue();
                }
                providerState.setInfo(info);
                String name = provider instanceof ProviderA
                        ? ((ProviderA) provider).data.name
                        : provider instanceof ProviderB ? ((ProviderB) provider).data.name : "";
                providerState.displayName.setValue(name);
                return unit;
            }
        }
    }

    /**
     * Leaves argument null. create fills it right after construction for every id except 0, 9 and
     * 14.
     */
    public WorkerSuspendLambda(byte classId, CoroutineContinuation continuation, Object captured) {
        super(2, continuation);
        this.classId = classId;
        this.captured = captured;
    }
}
