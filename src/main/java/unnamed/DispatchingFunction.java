/*
 * Packs many unrelated one-argument callbacks into one Function1. The type byte picks a case, and
 * first and second hold that case's captured values, which are cast to whatever the case expects.
 * Each type must be paired with matching captures, because a mismatch only shows up as a
 * ClassCastException inside invoke. The cases cover Compose placement, semantics, disposable
 * effects, navigation graph setup, serializer descriptors, coroutine launches, and SQLite reads
 * and writes. Any throwable raised in invoke is rethrown unchanged through sneakyThrow, so checked
 * exceptions escape without being declared.
 */
package unnamed;

import android.view.MotionEvent;
import androidx.collection.ArrayMap;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class DispatchingFunction implements Function1 {
    /**
     * Picks the case in invoke. Any value not matched by cases 0 to 28 falls to the default case.
     */
    public final byte type;
    public final Object first;
    public final Object second;

    public DispatchingFunction(Object arg0, Object arg1, byte type) {
        this.type = type;
        this.first = arg0;
        this.second = arg1;
    }

    @Override
    public final Object invoke(Object p) {
        try {
            byte type = this.type;
            Unit result = null;
            switch (type) {
                case 0: {
                    List first = (List) this.first;
                    aa2 owner = (aa2) this.second;
                    kk3 scope = (kk3) p;
                    // j7.G pairs the list with owner.b. When it returns null, nothing is placed.
                    ArrayList pairs = j7.G(first, (Function0) owner.b);
                    if (pairs != null) {
                        int size = pairs.size();
                        for (int i = 0; i < size; i++) {
                            Pair pair = (Pair) pairs.get(i);
                            lk3 placeable = (lk3) pair.getFirst();
                            Function0 offset = (Function0) pair.getSecond();
                            // A null offset function places at the packed offset 0L. Otherwise the
                            // long field a of the mu1 it returns is used.
                            kk3.j(scope, placeable, offset != null ? ((mu1) offset.invoke()).a : 0L);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    Function1 callback = (Function1) this.first;
                    MutableState state = (MutableState) this.second;
                    z2 value = (z2) p;
                    // getClass() throws NullPointerException on a null argument, so it works as a
                    // non-null check here and in the other cases that call it first.
                    value.getClass();
                    // The state is cleared to false before the callback runs, so the callback
                    // already sees it cleared.
                    state.setValue(Boolean.FALSE);
                    callback.invoke(value);
                    return Unit.INSTANCE;
                }
                case 2: {
                    KSerializer keySerializer = (KSerializer) this.first;
                    KSerializer valueSerializer = (KSerializer) this.second;
                    ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) p;
                    builder.getClass();
                    // Declares two elements, key then value, with no annotations and neither
                    // optional. That order fixes their element indices as 0 and 1.
                    builder.element("key", keySerializer.getDescriptor(), CollectionsKt.emptyList(), false);
                    builder.element("value", valueSerializer.getDescriptor(), CollectionsKt.emptyList(), false);
                    return Unit.INSTANCE;
                }
                // Forwards the captured string and the argument, cast to tc4, to the captured
                // two-argument function.
                case 3: {
                    ((Function2) this.first).invoke((String) this.second, (tc4) p);
                    return Unit.INSTANCE;
                }
                // Loads the account's memos that are neither archived nor deleted, pinned ones
                // first and then newest first, and pairs each one with its resource list.
                case 4: {
                    String accountKey = (String) this.first;
                    ResourceRepository repository = (ResourceRepository) this.second;
                    SQLiteConnection connection = (SQLiteConnection) p;
                    connection.getClass();
                    SQLiteStatement statement = connection.prepare("\n        SELECT * FROM memos\n        WHERE accountKey = ? AND archived = 0 AND isDeleted = 0\n        ORDER BY pinned DESC, date DESC\n    ");
                    try {
                        statement.bindText(1, accountKey);
                        // Columns are looked up by name, so the reads below do not depend on the
                        // column order of SELECT *.
                        int identifierIndex = ResultHelper.getColumnIndex(statement, "identifier");
                        int remoteIdIndex = ResultHelper.getColumnIndex(statement, "remoteId");
                        int accountKeyIndex = ResultHelper.getColumnIndex(statement, "accountKey");
                        int contentIndex = ResultHelper.getColumnIndex(statement, "content");
                        int dateIndex = ResultHelper.getColumnIndex(statement, "date");
                        int visibilityIndex = ResultHelper.getColumnIndex(statement, "visibility");
                        int pinnedIndex = ResultHelper.getColumnIndex(statement, "pinned");
                        int archivedIndex = ResultHelper.getColumnIndex(statement, "archived");
                        int needsSyncIndex = ResultHelper.getColumnIndex(statement, "needsSync");
                        int isDeletedIndex = ResultHelper.getColumnIndex(statement, "isDeleted");
                        int lastModifiedIndex = ResultHelper.getColumnIndex(statement, "lastModified");
                        int lastSyncedAtIndex = ResultHelper.getColumnIndex(statement, "lastSyncedAt");
                        int placeholderIndex = ResultHelper.getColumnIndex(statement, "location_placeholder");
                        int latitudeIndex = ResultHelper.getColumnIndex(statement, "location_latitude");
                        int longitudeIndex = ResultHelper.getColumnIndex(statement, "location_longitude");
                        // First pass: one empty list for each distinct identifier. A repeated
                        // identifier reuses the list it already has.
                        ArrayMap resourcesByMemo = new ArrayMap(0);
                        while (statement.step()) {
                            String key = statement.getText(identifierIndex);
                            if (!resourcesByMemo.containsKey(key)) {
                                resourcesByMemo.put(key, new ArrayList<>());
                            }
                        }
                        // reset rewinds the statement for a second pass over the same rows, and
                        // the accountKey bound earlier stays bound.
                        statement.reset();
                        // fillResources gets the map between the two passes, so whatever it puts
                        // into the lists is there when the rows are built.
                        repository.fillResources(connection, resourcesByMemo);
                        ArrayList list = new ArrayList<>();
                        while (statement.step()) {
                            String identifier = statement.getText(identifierIndex);
                            String remoteId = statement.isNull(remoteIdIndex) ? null : statement.getText(remoteIdIndex);
                            String memoAccountKey = statement.getText(accountKeyIndex);
                            String content = statement.getText(contentIndex);
                            // date and lastModified must be non-null after conversion. A NULL
                            // column or a null conversion result throws IllegalStateException,
                            // while lastSyncedAt may stay null.
                            Instant date = CipherSuiteRegistry.fromEpochMillis(statement.isNull(dateIndex) ? null
                                    : Long.valueOf(statement.getLong(dateIndex)));
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            Visibility visibility = CipherSuiteRegistry.fromName(statement.getText(visibilityIndex));
                            // Integer columns become booleans: 0 is false and any other value,
                            // such as 1 or 2, is true.
                            boolean pinned = (int) statement.getLong(pinnedIndex) != 0;
                            boolean archived = (int) statement.getLong(archivedIndex) != 0;
                            boolean needsSync = (int) statement.getLong(needsSyncIndex) != 0;
                            boolean isDeleted = (int) statement.getLong(isDeletedIndex) != 0;
                            Instant lastModified = CipherSuiteRegistry.fromEpochMillis(statement.isNull(lastModifiedIndex) ? null
                                    : Long.valueOf(statement.getLong(lastModifiedIndex)));
                            if (lastModified == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.");
                            }
                            Instant lastSyncedAt = CipherSuiteRegistry.fromEpochMillis(statement.isNull(lastSyncedAtIndex) ? null
                                    : Long.valueOf(statement.getLong(lastSyncedAtIndex)));
                            Location location;
                            // location is null only when all three columns are NULL. If any one is
                            // set, a Location is built from all three.
                            if (statement.isNull(placeholderIndex) && statement.isNull(latitudeIndex) && statement.isNull(longitudeIndex)) {
                                location = null;
                            } else {
                                location = new Location(statement.getText(placeholderIndex), statement.getDouble(latitudeIndex),
                                        statement.getDouble(longitudeIndex));
                            }
                            Memo memo = new Memo(identifier, remoteId, memoAccountKey, content, date, visibility, pinned,
                                    archived, needsSync, isDeleted, lastModified, lastSyncedAt, location);
                            // MapsKt.getValue throws NoSuchElementException for a missing key. The
                            // first pass added every identifier the query returns, so each row
                            // finds its list.
                            Object resources = MapsKt.getValue(resourcesByMemo, statement.getText(identifierIndex));
                            resources.getClass();
                            list.add(new MemoWithResources(memo, (List) resources));
                        }
                        return list;
                    } finally {
                        statement.close();
                    }
                }
                // Hands the argument map to repository.fillResources on the captured connection.
                // This is the same call case 4 makes between its passes.
                case 5: {
                    ResourceRepository repository = (ResourceRepository) this.first;
                    SQLiteConnection connection = (SQLiteConnection) this.second;
                    ArrayMap resources = (ArrayMap) p;
                    resources.getClass();
                    repository.fillResources(connection, resources);
                    return Unit.INSTANCE;
                }
                case 6: {
                    py2 holder = (py2) this.first;
                    r74 value = (r74) this.second;
                    // Adds a new my2, holding the argument and the captured value, to holder.c.
                    holder.c.add(new my2(p, value));
                    return Unit.INSTANCE;
                }
                case 7: {
                    o13 destination = (o13) this.first;
                    h13 controller = ((u13) this.second).b;
                    d23 builder = (d23) p;
                    builder.getClass();
                    xo1 target = builder.a;
                    // Both fields are set to 0 before any branch, so they stay 0 even when
                    // destination is not a q13.
                    target.i = 0;
                    target.j = 0;
                    // For a q13, the loop walks the ancestors from b90.y and stops quietly if one
                    // equals the k of controller.g(). Only when none matches does it go on to the
                    // sequence below.
                    if (destination instanceof q13) {
                        int ignored = o13.m;
                        Iterator hierarchy = b90.y(destination).iterator();
                        o13 ancestor;
                        o13 current;
                        do {
                            if (!hierarchy.hasNext()) {
                                int ignoredGraph = q13.o;
                                // The sequence starts at controller.h() and is stepped with m13.
                                // Its last element is found by walking to the end; that element's
                                // j.b goes to builder.a, f becomes false and g becomes true.
                                Iterator nodes = SequencesKt.generateSequence(controller.h(), new m13((byte) 1)).iterator();
                                if (nodes.hasNext()) {
                                    Object last = nodes.next();
                                    while (nodes.hasNext()) {
                                        last = nodes.next();
                                    }
                                    builder.a(((o13) last).j.b);
                                    builder.f = false;
                                    builder.g = true;
                                    break;
                                }
                                // An empty sequence calls nw1.i. If that returns, invoke returns
                                // null here instead of Unit.
                                nw1.i("Sequence is empty.");
                                return result;
                            }
                            ancestor = (o13) hierarchy.next();
                            current = controller.g();
                        } while (!Intrinsics.areEqual(ancestor, current != null ? current.k : null));
                    }
                    result = Unit.INSTANCE;
                    return result;
                }
                case 8: {
                    uu queue = (uu) this.first;
                    v13 entry = (v13) this.second;
                    DisposableEffectScope scope = (DisposableEffectScope) p;
                    // When the effect starts, uu.e receives the queue and the entry. The u7 built
                    // from the entry is returned as the effect's result.
                    uu.e(queue, entry);
                    return new u7(entry, (byte) 11);
                }
                case 9: {
                    State state = (State) this.first;
                    hd0 holder = (hd0) this.second;
                    DisposableEffectScope scope = (DisposableEffectScope) p;
                    // Does no work at setup and only returns an so that holds the state and the
                    // holder.
                    return new so(state, holder, (byte) 6);
                }
                case 10: {
                    u13 navController = (u13) this.first;
                    LifecycleOwner owner = (LifecycleOwner) this.second;
                    DisposableEffectScope scope = (DisposableEffectScope) p;
                    navController.getClass();
                    owner.getClass();
                    h13 controller = navController.b;
                    LifecycleObserver observer = controller.r;
                    // The observer is moved only when the owner changes. It is removed from the
                    // old owner's lifecycle before it is added to the new one, and the same owner
                    // twice does nothing.
                    if (!owner.equals(controller.n)) {
                        LifecycleOwner previous = controller.n;
                        if (previous != null) {
                            Lifecycle lifecycle = previous.getLifecycle();
                            if (lifecycle != null) {
                                lifecycle.removeObserver(observer);
                            }
                        }
                        controller.n = owner;
                        owner.getLifecycle().addObserver(observer);
                    }
                    // Returns an ef built with type 2 as the effect's result, whether or not the
                    // owner changed.
                    return new ef((byte) 2);
                }
                case 11: {
                    String label = (String) this.first;
                    Function0 action = (Function0) this.second;
                    SemanticsPropertyReceiver config = (SemanticsPropertyReceiver) p;
                    // The label becomes the content description. The action, wrapped in xp0, is
                    // set as the click accessibility action with no custom label.
                    SemanticsPropertiesKt.setContentDescription(config, label);
                    xp0 wrapped = new xp0(action, (byte) 4);
                    config.set(SemanticsActions.INSTANCE.getOnClick(), new AccessibilityAction(null, wrapped));
                    return Unit.INSTANCE;
                }
                case 12: {
                    NavHostController navController = (NavHostController) this.first;
                    MutableState state = (MutableState) this.second;
                    NavGraphBuilder builder = (NavGraphBuilder) p;
                    builder.getClass();
                    // Each f90.y call pairs a route string with content. memos, input and edit use
                    // shared lambdas from SettingsPageKt. The other routes get a new RouteContent
                    // built from navController, or a ShareRouteContent built from the state, each
                    // with its own type byte.
                    f90.y(builder, "memos", SettingsPageKt.memosRoute);
                    RouteContent settings = new RouteContent(navController, (byte) 5);
                    f90.y(builder, "settings", ComposableLambdaKt.composableLambdaInstance(-1745029577, true, settings));
                    RouteContent addAccount = new RouteContent(navController, (byte) 6);
                    f90.y(builder, "add-account", ComposableLambdaKt.composableLambdaInstance(1581976790, true, addAccount));
                    RouteContent login = new RouteContent(navController, (byte) 7);
                    f90.y(builder, "login", ComposableLambdaKt.composableLambdaInstance(614015861, true, login));
                    f90.y(builder, "input", SettingsPageKt.inputRoute);
                    ShareRouteContent share = new ShareRouteContent(state, (byte) 6);
                    f90.y(builder, "share", ComposableLambdaKt.composableLambdaInstance(-1321905997, true, share));
                    f90.y(builder, "edit?memoId={id}", SettingsPageKt.editRoute);
                    RouteContent resource = new RouteContent(navController, (byte) 8);
                    f90.y(builder, "resource", ComposableLambdaKt.composableLambdaInstance(1037139441, true, resource));
                    RouteContent account = new RouteContent(navController, (byte) 1);
                    f90.y(builder, "account?accountKey={accountKey}", ComposableLambdaKt.composableLambdaInstance(69178512, true, account));
                    RouteContent search = new RouteContent(navController, (byte) 2);
                    f90.y(builder, "search", ComposableLambdaKt.composableLambdaInstance(-898782417, true, search));
                    RouteContent tag = new RouteContent(navController, (byte) 3);
                    f90.y(builder, "tag/{tag}", ComposableLambdaKt.composableLambdaInstance(-736016701, true, tag));
                    RouteContent memoDetail = new RouteContent(navController, (byte) 4);
                    f90.y(builder, "memo-detail?memoId={memoId}", ComposableLambdaKt.composableLambdaInstance(-1703977630, true, memoDetail));
                    return Unit.INSTANCE;
                }
                case 13: {
                    Job job = (Job) this.first;
                    zp3 callback = (zp3) this.second;
                    wg0 scope = (wg0) p;
                    // The job is cancelled before the callback gets the scope argument, so the
                    // callback runs after cancellation has been requested.
                    job.cancel(null);
                    callback.c(scope);
                    return Unit.INSTANCE;
                }
                case 14: {
                    v63 node = (v63) this.first;
                    lk3 placeable = (lk3) this.second;
                    kk3 scope = (kk3) p;
                    boolean enabled = node.x;
                    float offset = node.w;
                    // node.x picks kk3.m or scope.h. Both place at x from node.w through e0 and y
                    // from 0 through e0, and scope.h gets an extra final 0.0F.
                    if (enabled) {
                        kk3.m(scope, placeable, scope.e0(offset), scope.e0(0.0F));
                    } else {
                        scope.h(placeable, scope.e0(offset), scope.e0(0.0F), 0.0F);
                    }
                    return Unit.INSTANCE;
                }
                case 15: {
                    y63 node = (y63) this.first;
                    lk3 placeable = (lk3) this.second;
                    kk3 scope = (kk3) p;
                    // The offset is a packed long with x in the high 32 bits and y in the low 32
                    // bits. For example, 0x0000000500000003 places at x 5, y 3.
                    long offset = ((mu1) node.w.invoke(scope)).a;
                    // node.x picks kk3.n or kk3.p. kk3.p gets an extra null and 12 after the
                    // coordinates.
                    if (node.x) {
                        kk3.n(scope, placeable, (int) (offset >> 32), (int) (offset & 0xFFFFFFFFL));
                    } else {
                        kk3.p(scope, placeable, (int) (offset >> 32), (int) (offset & 0xFFFFFFFFL), null, 12);
                    }
                    return Unit.INSTANCE;
                }
                case 16: {
                    pb3 node = (pb3) this.first;
                    lk3 placeable = (lk3) this.second;
                    kk3 scope = (kk3) p;
                    boolean enabled = node.A;
                    float offset = node.w;
                    // Works like case 14, but node.A picks the branch and y comes from node.x
                    // instead of 0.
                    if (enabled) {
                        kk3.m(scope, placeable, scope.e0(offset), scope.e0(node.x));
                    } else {
                        scope.h(placeable, scope.e0(offset), scope.e0(node.x), 0.0F);
                    }
                    return Unit.INSTANCE;
                }
                case 17: {
                    Function2 content = (Function2) this.first;
                    ho holder = (ho) this.second;
                    // Calls content with the argument's a field and holder.H().b.
                    content.invoke(((to3) p).a, holder.H().b);
                    return Unit.INSTANCE;
                }
                case 18: {
                    State state = (MutableState) this.first;
                    ArrayList items = (ArrayList) this.second;
                    kk3 scope = (kk3) p;
                    bd block = new bd(items, (byte) 3);
                    // scope.i is true only while the bd block over the items runs, and it is set
                    // back to false right after.
                    scope.i = true;
                    block.invoke(scope);
                    scope.i = false;
                    state.getValue();
                    return Unit.INSTANCE;
                }
                case 19: {
                    Ref.ObjectRef layerModifiers = (Ref.ObjectRef) this.first;
                    Ref.ObjectRef otherModifiers = (Ref.ObjectRef) this.second;
                    Modifier.Element element = (Modifier.Element) p;
                    // Splits elements by qualified class name. GraphicsLayerElement instances are
                    // chained onto layerModifiers and all others onto otherModifiers, each group
                    // in the order the elements arrive. The result is always true.
                    if (Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(element.getClass()).getQualifiedName(), "androidx.compose.ui.graphics.GraphicsLayerElement")) {
                        layerModifiers.element = ((Modifier) layerModifiers.element).then(element);
                    } else {
                        otherModifiers.element = ((Modifier) otherModifiers.element).then(element);
                    }
                    return Boolean.TRUE;
                }
                case 20: {
                    uu queue = (uu) this.first;
                    qm3 handler = (qm3) this.second;
                    MotionEvent motionEvent = (MotionEvent) p;
                    // Action code 0 is MotionEvent.ACTION_DOWN. Only then does the handler's
                    // boolean result set queue.k to Dispatching or NotDispatching; for later
                    // events the handler runs and its result is ignored.
                    if (motionEvent.getActionMasked() == 0) {
                        queue.k = ((Boolean) ((Function1) handler.b()).invoke(motionEvent)).booleanValue() ? pm3.Dispatching
                                : pm3.NotDispatching;
                    } else {
                        ((Function1) handler.b()).invoke(motionEvent);
                    }
                    return Unit.INSTANCE;
                }
                case 21: {
                    nt binding = (nt) this.first;
                    nd0 element = (nd0) this.second;
                    DisposableEffectScope scope = (DisposableEffectScope) p;
                    // binding.a receives the element when the effect starts. An so built from both
                    // is returned as the effect's result.
                    binding.a(element);
                    return new so(binding, element, (byte) 7);
                }
                case 22: {
                    fo3 store = (fo3) this.first;
                    eo3 entry = (eo3) this.second;
                    SQLiteConnection connection = (SQLiteConnection) p;
                    connection.getClass();
                    // Inserts the entry through store.b on the connection passed in.
                    store.b.insert(connection, entry);
                    return Unit.INSTANCE;
                }
                case 23: {
                    State colorState = (State) this.first;
                    State sizeState = (State) this.second;
                    mx0 drawScope = (mx0) p;
                    // Each x position given to mx0.L is reduced by half of the converted stroke
                    // width. For example, if D(2.0F) gives 4.0F, each position drops by 2.0F.
                    float strokeWidth = drawScope.D(2.0F);
                    long color = ((t80) colorState.getValue()).a;
                    float start = drawScope.D(tf5.L / 2.0F);
                    float halfStroke = strokeWidth / 2.0F;
                    mx0.L(drawScope, color, start - halfStroke, 0L, new uj4(strokeWidth, 0.0F, 0, 0, 30), 108);
                    // The second mark is drawn only when dv0.a ranks the size state's i above 0.
                    if (dv0.a(((dv0) sizeState.getValue()).i, 0.0F) > 0) {
                        mx0.L(drawScope, ((t80) colorState.getValue()).a,
                                drawScope.D(((dv0) sizeState.getValue()).i) - halfStroke, 0L, k71.a, 108);
                    }
                    return Unit.INSTANCE;
                }
                case 24: {
                    qe0 collector = (qe0) this.first;
                    c03 listener = (c03) this.second;
                    // collector.A always gets the argument first. listener may be null and is only
                    // called when it is present.
                    collector.A(p);
                    if (listener != null) {
                        listener.a(p);
                    }
                    return Unit.INSTANCE;
                }
                case 25: {
                    yt3 owner = (yt3) this.first;
                    Throwable cause = (Throwable) this.second;
                    Throwable error = (Throwable) p;
                    // All of this happens under owner.d. A CancellationException is never attached
                    // to cause, while other errors are added to it as suppressed. The stored cause
                    // is null when none was given, and the state is always set to ShutDown.
                    synchronized (owner.d) {
                        if (cause != null) {
                            if (error != null) {
                                if (error instanceof CancellationException) {
                                    error = null;
                                }
                                if (error != null) {
                                    ExceptionsKt.addSuppressed(cause, error);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        owner.f = cause;
                        MutableStateFlow stateFlow = owner.v;
                        Recomposer.State shutDown = Recomposer.State.ShutDown;
                        stateFlow.getClass();
                        stateFlow.setValue(shutDown);
                    }
                    return Unit.INSTANCE;
                }
                case 26: {
                    m03 holder = (m03) this.first;
                    ab5 previous = (ab5) this.second;
                    ab5 current = (ab5) p;
                    // Stores an s31 of the captured previous value and the new argument into
                    // holder.a.
                    s31 combined = new s31(previous, current);
                    holder.a.setValue(combined);
                    return Unit.INSTANCE;
                }
                case 27: {
                    f34 scrollScope = (f34) this.first;
                    h34 state = (h34) this.second;
                    aw0 delta = (aw0) p;
                    // delta.b flips the sign. The offset goes to r63.a with 1 for a horizontal
                    // state and 2 otherwise, is combined with the sign through r63.g, and is
                    // passed to scrollScope.a with 1.
                    float sign = delta.b ? -1.0F : 1.0F;
                    long offset = delta.a;
                    scrollScope.a(1, r63.g(sign, state.d == Orientation.Horizontal ? r63.a(offset, 0.0F, 1) : r63.a(offset, 0.0F, 2)));
                    return Unit.INSTANCE;
                }
                case 28: {
                    CoroutineScope scope = (CoroutineScope) this.first;
                    b70 bridge = (b70) this.second;
                    dk event = (dk) p;
                    // UNDISPATCHED runs the new coroutine on the calling thread up to its first
                    // suspension, so it starts before invoke returns.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new c52(bridge, event, null, (byte) 25));
                    return Unit.INSTANCE;
                }
                default: {
                    b64 owner = (b64) this.first;
                    Function1 callback = (Function1) this.second;
                    c54 value = (c54) p;
                    // owner.o receives the value before the callback does.
                    owner.o(value);
                    callback.invoke(value);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so callers need no throws clause
        // even for checked exceptions. The RuntimeException return type only lets callers write
        // throw before the call.
        throw (T) thrown;
    }
}
