/*
 * Runs one of many unrelated small actions on two untyped operands, chosen by the variant byte
 * fixed at construction. invoke casts first and second to the types its case needs, so a
 * mismatched pair fails with ClassCastException only when invoked. Cases that only have side
 * effects return Unit; the others return a computed value such as a name map, a binding, a clamped
 * fraction, a match or an offset. Some cases launch coroutines, navigate, start activities or
 * change shared state under a lock. The object's own fields never change after construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;

import me.obrivel.moememos.widget.MeoMemosGlanceWidgetConfigurationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskRunner implements Function0 {
    /**
     * Selects which case invoke runs; it is set once and never changes.
     */
    public final byte variant;
    public final Object first;
    public final Object second;

    /**
     * Fixes the variant at 17, so invoke truncates listStore's items at emittableNode.
     */
    public TaskRunner(ListStore listStore, EmittableNode emittableNode, boolean unused) {
        this.variant = 17;
        this.first = listStore;
        this.second = emittableNode;
    }

    /**
     * Callers must pass operands that match the case for this variant. Any variant outside 0 to 28
     * runs the default branch, which expects a NavController and a ClientSettings.
     */
    public TaskRunner(Object first, Object second, byte variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // The shared return value for every case that only has side effects.
        Object unit = Unit.INSTANCE;
        byte variant = this.variant;
        Object second = this.second;
        Object first = this.first;
        switch (variant) {
            case 0:
                // Launches an ItemAction holding the callback in the given scope and returns at
                // once, without waiting for it.
                CoroutineLauncher.launch((wj0) first, null, null, new ItemAction((byte) 7, null, (Callback) second), 3);
                return unit;
            case 1:
                PrimitiveDescriptorBase primitiveDescriptorBase = (PrimitiveDescriptorBase) first;
                NameRegistry nameRegistry = (NameRegistry) second;
                // Maps each alternative name to the index of the element that declares it. Entries
                // follow element order, then name order within an element.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                NamingRules.validate(nameRegistry, primitiveDescriptorBase);
                int elementCount = primitiveDescriptorBase.getElementCount();
                for (int index = 0; index < elementCount; index++) {
                    Iterable elementAnnotations = primitiveDescriptorBase.getElementAnnotations(index);
                    ArrayList arrayList = new ArrayList();
                    Iterator it = elementAnnotations.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (next instanceof by1) {
                            arrayList.add(next);
                        }
                    }
                    // Names are taken only when an element has exactly one by1 annotation;
                    // elements with none, or with two or more, add nothing.
                    by1 jsonNames = (by1) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String name : names) {
                                String str = Checks.areEqual(primitiveDescriptorBase.getKind(), SerialKinds.ENUM) ? "enum value" : "property";
                                // A name already in the map, from the same element or another one,
                                // throws px1 naming both elements. Example: element 0 lists "id"
                                // and element 2 lists it again, so at index 2 the map already
                                // holds id to 0, and the message names elements 2 and 0.
                                if (linkedHashMap.containsKey(name)) {
                                    throw new px1(Messages.create(-1, "The suggested name '" + name + "' for " + str + " " + primitiveDescriptorBase.getElementName(index) + " is already one of the names for " + str + " " + primitiveDescriptorBase.getElementName(((Number) MapUtils.getValue(linkedHashMap, name)).intValue()) + " in " + primitiveDescriptorBase, null, null, null));
                                }
                                linkedHashMap.put(name, Integer.valueOf(index));
                            }
                        }
                    }
                }
                // When no names were found, k11.i is returned instead of the empty map.
                return linkedHashMap.isEmpty() ? k11.i : linkedHashMap;
            case 2:
                NodeController nodeController = (NodeController) first;
                ResultHolder resultHolder = (ResultHolder) second;
                ug nodeChain = nodeController.nodes;
                // The walk runs only when bit 8 is set in the aggregate mask of nodeChain.g.
                // Otherwise no node is visited and resultHolder is left unchanged.
                if ((((Node) nodeChain.g).aggregateMask & 8) != 0) {
                    Node node = (TailNode) nodeChain.f;
                    // Starts at nodeChain.f and follows child links, examining only nodes whose
                    // own kindMask has bit 8.
                    while (node != null) {
                        if ((node.kindMask & 8) != 0) {
                            Node current = node;
                            NodeList nodeList = null;
                            // current is the node being visited, and nodeList is a stack of
                            // delegates still to visit. The inner loop ends once pop yields null.
                            while (current != null) {
                                if (current instanceof z64) {
                                    z64 semanticsModifier = (z64) current;
                                    // When A0 is true, the result is replaced by a fresh
                                    // SemanticsConfig with mergeDescendants set, and any earlier
                                    // config is dropped.
                                    if (semanticsModifier.A0()) {
                                        SemanticsConfig semanticsConfig = new SemanticsConfig();
                                        resultHolder.result = semanticsConfig;
                                        semanticsConfig.mergeDescendants = true;
                                    }
                                    // This casts the current result to SemanticsConfig, so when A0
                                    // is false, resultHolder.result must already hold one.
                                    if (semanticsModifier.B0()) {
                                        ((SemanticsConfig) resultHolder.result).clearAndSetSemantics = true;
                                    }
                                    semanticsModifier.w0((SemanticsScope) resultHolder.result);
                                } else if ((current.kindMask & 8) != 0 && (current instanceof vq0)) {
                                    Node delegate = ((vq0) current).x;
                                    int count = 0;
                                    // Counts delegates that have bit 8. Example with matching
                                    // delegates A, B, C: count 1 makes A current; count 2 pushes A
                                    // and then B and clears current; count 3 pushes C.
                                    while (delegate != null) {
                                        if ((delegate.kindMask & 8) != 0) {
                                            count++;
                                            if (count == 1) {
                                                current = delegate;
                                            } else {
                                                if (nodeList == null) {
                                                    nodeList = new NodeList(0, new Node[16]);
                                                }
                                                if (current != null) {
                                                    nodeList.add(current);
                                                    current = null;
                                                }
                                                nodeList.add(delegate);
                                            }
                                        }
                                        delegate = delegate.next;
                                    }
                                    // a single matching delegate is visited directly
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                current = ContextHelper.pop(nodeList);
                            }
                        }
                        node = node.child;
                    }
                }
                return unit;
            case 3:
                StateHolder stateHolder = (StateHolder) first;
                Environment environment = (Environment) second;
                ItemLayout itemLayout = (ItemLayout) stateHolder.getValue();
                // Reads the current ItemLayout and subscribes it to the source value read at call
                // time.
                return new Binding(environment, itemLayout, new Subscription((Source) environment.scope.source.getValue(), itemLayout));
            case 4:
                StateHolder toggleState = (StateHolder) first;
                Host host = (Host) second;
                Toggle toggle = (Toggle) toggleState.getValue();
                return new ToggleBinding(host, toggle, new Subscription((Source) host.scope.source.getValue(), toggle));
            case 5:
                Wrapper wrapper = new Wrapper((j04) first, k11.i, (Factory) second);
                return wrapper;
            case 6:
                StateHolder entryState = (StateHolder) first;
                Owner owner = (Owner) second;
                Entry entry = (Entry) entryState.getValue();
                return new EntryBinding(owner, entry, new Subscription((Source) ((z42) owner.host.flow).getValue(), entry));
            case 7:
                ((ValueListener) first).invoke((SettingsSnapshot) ((MutableState) second).getValue());
                return unit;
            case 8:
                ((MutableState) second).setValue((SettingsSnapshot) first);
                return unit;
            case 9:
                ((ValueListener) first).invoke(((ScrollHolder) second).state.current() <= 1.01f);
                return unit;
            case 10:
                ((ValueListener) first).invoke((MenuOption) second);
                return unit;
            case 11:
                // Prefers the explicit id string. If it is null, the memo's identifier is used,
                // and null when the memo is null too.
                return Backoff.wrap(((String) first) == null ? (((Memo) second) == null ? null : ((Memo) second).identifier) : (String) first);
            case 12:
                // Uses the memo's own visibility when both the memo and its visibility are
                // non-null; otherwise it uses the fallback visibility from second.
                return Backoff.wrap((((Memo) first) == null || ((Memo) first).getVisibility() == null) ? (Visibility) second : ((Memo) first).getVisibility());
            case 13:
                ((ValueListener) first).invoke((UserCheckinSettings) second);
                return unit;
            case 14:
                Context context = (Context) first;
                Memo memo = (Memo) second;
                // Shares the memo's content as plain text through a chooser with no title.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", memo.getContent());
                intent.setType("text/plain");
                context.startActivity(Intent.createChooser(intent, null));
                return unit;
            case 15:
                ((ValueListener) first).invoke((Memo) second);
                return unit;
            case 16:
                // static read keeps the activity class initialized
                int marker = MeoMemosGlanceWidgetConfigurationActivity.M;
                ((MutableState) second).setValue((String) first);
                return unit;
            case 17:
                ListStore listStore = (ListStore) first;
                EmittableNode emittableNode = (EmittableNode) second;
                // The lock is held across the read and the update, so code that also locks
                // listStore.lock cannot change the items in between.
                synchronized (listStore.lock) {
                    Dispatcher dispatcher = listStore.items;
                    // keeps every entry before the given node
                    ArrayList kept = new ArrayList();
                    // Stops at the first entry equal to the node and drops it and everything after
                    // it; if the node is absent, every entry is kept. Example: [A, B, C, D] with
                    // node C becomes [A, B].
                    for (Object item : (Iterable) dispatcher.getValue()) {
                        if (Checks.areEqual((EmittableNode) item, emittableNode)) {
                            break;
                        }
                        kept.add(item);
                    }
                    dispatcher.updateState(null, kept);
                }
                return unit;
            case 18:
                PagedState pagedState = (StackPagedState) first;
                State backStack = (MutableState) second;
                // Going back is allowed only when the stack holds more than one entry; a size of 1
                // gives false.
                pagedState.setCanGoBack(((List) backStack.getValue()).size() > 1);
                Page page = new Page((EmittableNode) m80.o0((List) backStack.getValue()));
                List mutableList = m80.t0(m80.e0((List) backStack.getValue()));
                ArrayList pages = new ArrayList(mutableList.size());
                int size = mutableList.size();
                for (int pageIndex = 0; pageIndex < size; pageIndex++) {
                    pages.add(new Page((EmittableNode) mutableList.get(pageIndex)));
                }
                j11 emptyList = j11.i;
                // All three page fields are set before the handler is notified, so onChanged sees
                // the new current page, previous pages and next pages together.
                pagedState.currentPage = page;
                pagedState.previousPages = pages;
                pagedState.nextPages = emptyList;
                Engine engine = pagedState.engine;
                // Without an engine, the state changes and no one is notified.
                if (engine != null) {
                    ((PageEventHandler) engine.handler).onChanged(pagedState);
                }
                return unit;
            case 19:
                ProgressState progressState = (ProgressState) first;
                float anchor = ((Progress) second).floatValue();
                // Maps the drag value linearly, so anchor gives 0 and a drag of 0 gives 1, then
                // Backoff.clamp keeps the result within 0 to 1. Example: anchor -300 and drag -150
                // give (-150 + 300) / 300 = 0.5; drag -400 gives -1/3, which clamps to 0.
                return Backoff.clamp((progressState.dragState.getValue() - anchor) / (0.0f - anchor), 0.0f, 1.0f);
            case 20:
                Counter counter = (Counter) first;
                Completion completion = (Completion) second;
                // Completes only when the pending count is zero; a nonzero count leaves completion
                // untouched.
                if (((AtomicCounter) counter.pending).get() == 0) {
                    completion.complete();
                }
                return unit;
            case 21:
                ((Bridge) first).listener = (og1) second;
                return unit;
            case 22:
                return UriLauncher.open((Context) first, (String) ((DatabaseProvider) second).path);
            case 23:
                Table table = (Table) first;
                qe0 consumer = (qe0) second;
                Object[] slots = table.slots;
                long[] controlBytes = table.controlBytes;
                // length is the index of the last control word to scan. With fewer than two words,
                // nothing is visited.
                int length = controlBytes.length - 2;
                if (length >= 0) {
                    int group = 0;
                    while (true) {
                        long word = controlBytes[group];
                        // A word that equals the full mask after this test is skipped without
                        // looking at its slots.
                        if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Every group before the last scans 8 slots, and the last scans 7. For
                            // group < length, group - length is negative, its complement is
                            // non-negative, and >>> 31 gives 0. For group == length, the
                            // complement is -1, and >>> 31 gives 1. Example with length 3: groups
                            // 0 to 2 scan 8 slots and group 3 scans 7.
                            int slotCount = 8 - ((~(group - length)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // Each byte of word, lowest first, belongs to one slot at index
                                // group * 8 + slot. A byte below 128 passes that slot's element to
                                // the consumer, and the shift moves on to the next byte.
                                if ((255 & word) < 128) {
                                    consumer.A(slots[(group << 3) + slot]);
                                }
                                word >>= 8;
                            }
                            // A short final group ends the scan here; otherwise the group ==
                            // length check below ends it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == length) {
                            break;
                        }
                        group++;
                    }
                }
                return unit;
            case 24:
                PatternHolder patternHolder = (PatternHolder) first;
                String input = (String) second;
                Matcher matcher = patternHolder.pattern.matcher(input);
                // Searches from index 0 and returns null when the pattern occurs nowhere in the
                // input. A hit wraps the live matcher together with its input.
                if (matcher.find(0)) {
                    return new MatchWrapper(matcher, input);
                }
                return null;
            case 25:
                Editor editor = (Editor) first;
                EditState editState = (EditState) second;
                Flag flag = editor.editing;
                lf4 currentSnapshot = CursorUtil.currentSnapshot();
                ValueListener observer = currentSnapshot != null ? currentSnapshot.e() : null;
                // The flag is read between takeMutable and restore. The finally restores the
                // earlier snapshot and observer even if the read throws.
                lf4 takeMutable = CursorUtil.takeMutable(currentSnapshot);
                boolean booleanValue;
                try {
                    booleanValue = ((Boolean) flag.getValue()).booleanValue();
                } finally {
                    CursorUtil.restore(currentSnapshot, takeMutable, observer);
                }
                // Nested or concurrent editing only logs a warning; the edit below still goes
                // ahead.
                if (booleanValue) {
                    Diagnostics.warn("TextFieldState does not support concurrent or nested editing.");
                }
                flag.setValue(Boolean.TRUE);
                TextEditBuffer buffer = new TextEditBuffer(editor.currentText(), null, null, 14);
                try {
                    // Replaces the whole text, from 0 to its length, with an empty string before
                    // committing.
                    buffer.replace(0, buffer.text.length(), "");
                    editor.commit(buffer);
                } finally {
                    flag.setValue(Boolean.FALSE);
                    editor.finishEdit(false);
                }
                EditState.end(editState);
                return unit;
            case 26:
                ResultHolder target = (ResultHolder) first;
                ElementSource elementSource = (ElementSource) second;
                target.result = Layouts.resolve(elementSource, Ids.DEFAULT);
                return unit;
            case 27:
                SelectionState selectionState = (SelectionState) first;
                long position = ((OffsetHolder) ((MutableState) second).getValue()).position;
                SelectionRange range = selectionState.currentRange();
                if (range == null) {
                    // packed unspecified offset
                    return new r63(9205357640488583168L);
                }
                AnchorType anchorType = selectionState.anchorType();
                // A null anchor type gives -1, which returns the unspecified offset.
                int anchorIndex = anchorType == null ? -1 : SelectionMap.$SwitchMap$unnamed$dl1[anchorType.ordinal()];
                if (anchorIndex == -1) {
                    return new r63(9205357640488583168L);
                }
                // Index 1 adjusts the position against the range start, and index 2 against its
                // end. Index 3 logs an error and returns null, and any other index reaches
                // Logger.unreachable.
                if (anchorIndex == 1) {
                    return new r63(OffsetMapper.adjustOffset(selectionState, position, range.start));
                }
                if (anchorIndex == 2) {
                    return new r63(OffsetMapper.adjustOffset(selectionState, position, range.end));
                }
                if (anchorIndex == 3) {
                    Logger.error("SelectionContainer does not support cursor");
                    return null;
                }
                Logger.unreachable();
                return null;
            case 28:
                NavController navigator = (NavController) first;
                AccountSession accountSession = (AccountSession) second;
                // Example: account key "k1" navigates to "account?accountKey=k1".
                navigator.navigate("account?accountKey=".concat(accountSession.accountKey()));
                return unit;
            default:
                NavController navigator2 = (NavController) first;
                ClientSettings clientSettings = (ClientSettings) second;
                // Uses the same route as case 28, but the key comes from ClientSettings.
                navigator2.navigate("account?accountKey=".concat(clientSettings.accountKey()));
                return unit;
        }
    }
}
