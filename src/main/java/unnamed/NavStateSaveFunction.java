/*
 * Bundles many unrelated two-argument operations into one PairFunction whose branch is chosen by
 * the variant byte set at construction. Some branches merge task contexts or set fields on element
 * objects. Others pack scroll, slider or array state into lists for saving, run composable
 * helpers, or encode a config value to JSON. The default branch writes a navigation controller's
 * navigator states, back stack, saved back stacks and deep-link flag into a Bundle, or returns
 * null when there is nothing to save. Each invoke call reads only its arguments and the variant,
 * so calls need no order.
 */
package unnamed;

import android.os.Bundle;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class NavStateSaveFunction implements PairFunction {
    /**
     * Values 0 to 28 pick a case, and any other value falls into the navigation-state save in the
     * default branch.
     */
    public final byte variant;

    public NavStateSaveFunction(byte b) {
        this.variant = b;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte variant = this.variant;
        Bundle saved = null;
        Unit unit = Unit.INSTANCE;

        switch (variant) {
            case 0: {
                TaskContext context = (TaskContext) first;
                TaskContextElement element = (TaskContextElement) second;
                TaskContext result = element;
                TaskContext remaining = context.minusKey(element.getKey());
                EmptyTaskContext empty = EmptyTaskContext.INSTANCE;
                if (remaining != empty) {
                    SharedObjects key = SharedObjects.interceptorKey;
                    TaskInterceptor interceptor = (TaskInterceptor) remaining.get(key);
                    if (interceptor == null) {
                        result = new CombinedTaskContext(element, remaining);
                    } else {
                        // Keep the interceptor outermost so it stays quick to find.
                        TaskContext rest = remaining.minusKey(key);
                        if (rest == empty) {
                            result = new CombinedTaskContext(interceptor, result);
                        } else {
                            result = new CombinedTaskContext(interceptor, new CombinedTaskContext(element, rest));
                        }
                    }
                }
                return result;
            }
            // Returns the first argument as a Boolean and ignores the second.
            case 1: {
                boolean accumulated = (Boolean) first;
                return accumulated;
            }
            case 2: {
                return ((TaskContext) first).plus((TaskContextElement) second);
            }
            case 3: {
                return ((TaskContext) first).plus((TaskContextElement) second);
            }
            // Fails the pending update by completing its ack with a FailedResult. When no cause is
            // given, a CancellationException stands in so that the waiter still gets an error.
            case 4: {
                UpdateMessage message = (UpdateMessage) first;
                Throwable cause = (Throwable) second;
                CompletableJob ack = message.ack;
                Throwable failure = cause == null
                        ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                        : cause;
                ack.complete(new FailedResult(failure, false));
                return unit;
            }
            // Packs start, offset and end into a list for saving, with the offset clamped to
            // [-0.5, 0.5]. For example, an offset of 0.8 is saved as 0.5.
            case 5: {
                SliderPosition position = (SliderPosition) second;
                Object[] values = new Object[3];
                values[0] = position.getStart();
                values[1] = Backoff.clamp(position.getOffset(), -0.5F, 0.5F);
                values[2] = position.getEnd();
                return CoroutineLauncher.listOf(values);
            }
            case 6: {
                // Reads the current value held by the state owner's observable. The first argument
                // is not used.
                return (SavedValue) ((MutableState) second).owner.observable.getValue();
            }
            case 7: {
                return Checks.areEqual(first, second);
            }
            // Runs the composable with the changed flags worked out from 1, and returns Unit as
            // the call's result.
            case 8: {
                UiComposer composer = (UiComposer) first;
                Helpers.composeItem(Modifiers.updateChangedFlags(1), composer);
                return unit;
            }
            case 9: {
                UiComposer composer = (UiComposer) first;
                PlaceholderView.compose(Modifiers.updateChangedFlags(1), composer);
                return unit;
            }
            case 10: {
                ((ViewElement) first).resource = (ResourceRef) second;
                return unit;
            }
            case 11: {
                ((ViewElement) first).chain = (ElementChain) second;
                return unit;
            }
            case 12: {
                ViewElement element = (ViewElement) first;
                element.fitMode = 1;
                return unit;
            }
            // A null spec clears the element's color instead of leaving the old one.
            case 13: {
                ViewElement element = (ViewElement) first;
                ColorSpec spec = (ColorSpec) second;
                ColorValue color = null;
                if (spec != null) {
                    color = spec.color;
                }
                element.color = color;
                return unit;
            }
            case 14: {
                ((ViewElement) first).fraction = (Float) second;
                return unit;
            }
            case 15: {
                // Ignores both arguments and returns a new LongValue holding 1.
                return new LongValue(1L);
            }
            // Saves the list position as [first visible index, offset], both read as ints.
            case 16: {
                ListScrollState state = (ListScrollState) second;
                Integer[] integers = new Integer[2];
                integers[0] = state.position.index.getIntValue();
                integers[1] = state.position.offset.getIntValue();
                return CoroutineLauncher.listOf(integers);
            }
            case 17: {
                ((StyledElement) first).chain = (ElementChain) second;
                return unit;
            }
            case 18: {
                ((StyledElement) first).style = ((StyleBox) second).value;
                return unit;
            }
            case 19: {
                ((TimedElement) first).timestamp = (Long) second;
                return unit;
            }
            case 20: {
                ((TimedElement) first).placeholder = (EmptyValue) second;
                return unit;
            }
            // Saves the pager as [current index, offset], like the list case but with the index
            // taken from getCurrentIndex.
            case 21: {
                PagerScrollState state = (PagerScrollState) second;
                Integer[] integers = new Integer[2];
                integers[0] = state.getCurrentIndex();
                integers[1] = state.position.offset.getIntValue();
                return CoroutineLauncher.listOf(integers);
            }
            // An empty saved map is returned as null, so nothing is stored for a registry that has
            // no state.
            case 22: {
                Map map = ((StateRegistry) second).saveAll();
                return !map.isEmpty() ? map : null;
            }
            // Saves the store as a two-element list with the keys array first and the values array
            // second.
            case 23: {
                ArrayStore store = ((ArrayState) second).store;
                int[][] arrays = new int[2][];
                arrays[0] = (int[]) store.keys;
                arrays[1] = (int[]) store.values;
                return CoroutineLauncher.listOf(arrays);
            }
            // Installs on the holder a new callback that wraps the controller.
            case 24: {
                NodeController controller = (NodeController) first;
                ((NodeHolder) second).callback = new NodeCallback(controller, (byte) 1);
                return unit;
            }
            // Encodes the wrapped config value as a JSON string, using the value's serializer
            // wrapped by Helpers.nullable.
            case 25: {
                ValueWrapper wrapper = (ValueWrapper) second;
                JsonFormat format = JsonFormat.DEFAULT;
                ConfigValue value = wrapper.value;
                return format.encodeToString((ValueSerializer) Helpers.nullable(ConfigValue.Companion.serializer()), value);
            }
            // A direction of 1 maps to 0 and any other value maps to 1 before the slide-in is
            // built. Case 27 uses the same mapping and tween for the slide-out.
            case 26: {
                ComposeNodeProvider scope = (ComposeNodeProvider) first;
                int direction = (Integer) second;
                return scope.slideIn(direction != 1 ? 1 : 0, CoroutineLauncher.tween(300, 2, Easings.standard),
                        new ValueLambda((byte) 18));
            }
            case 27: {
                ComposeNodeProvider scope = (ComposeNodeProvider) first;
                int direction = (Integer) second;
                return scope.slideOut(direction != 1 ? 1 : 0, CoroutineLauncher.tween(300, 2, Easings.standard),
                        OffsetLambdas.defaultOffset);
            }
            case 28: {
                UiComposer composer = (UiComposer) first;
                ContextHelper.compose(Modifiers.updateChangedFlags(1), composer);
                return unit;
            }
            // Builds the saved navigation Bundle one section at a time. saved stays null until
            // some section has data, so a controller with nothing to save returns null.
            default: {
                NavControllerHost host = (NavControllerHost) second;
                NavControllerCore core = host.controller;
                LinkedHashMap backStackStates = core.backStackStates;
                EntryDeque backQueue = core.backQueue;
                LinkedHashMap backStackMap = core.backStackMap;

                ArrayList navigatorNames = new ArrayList<>();
                Bundle navigatorState = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                Bundle restoredState = core.navigatorStateToRestore;

                // Navigator states from an earlier restore that have not been applied yet are
                // copied first. A name is copied only if the bundle still holds an entry under it.
                if (restoredState != null && restoredState.containsKey("android-support-nav:controller:navigatorState:names")) {
                    ArrayList<String> names = restoredState.getStringArrayList("android-support-nav:controller:navigatorState:names");
                    // A name list that is present but null is reported through throwMissingKey,
                    // and the throw null below is reached only if that call returns.
                    if (names == null) {
                        Backoff.throwMissingKey("android-support-nav:controller:navigatorState:names");
                        throw null;
                    }

                    for (String name : names) {
                        if (restoredState.containsKey(name)) {
                            Bundle state = restoredState.getBundle(name);
                            if (state == null) {
                                Backoff.throwMissingKey(name);
                                throw null;
                            }

                            navigatorNames.add(name);
                            navigatorState.putBundle(name, state);
                        }
                    }
                }

                // Each navigator with state of its own adds it under its name.
                for (Map.Entry entry : (Set<Map.Entry>) MapUtils.toMap(core.navigatorProvider.navigators).entrySet()) {
                    String name = (String) entry.getKey();
                    NavigatorEntry navigator = (NavigatorEntry) entry.getValue();
                    Bundle state = navigator.onSaveState();
                    if (state != null) {
                        navigatorNames.add(name);
                        navigatorState.putBundle(name, state);
                    }
                }

                // The name list is stored inside navigatorState, and that bundle is nested in the
                // result only when at least one state was saved or carried over.
                if (!navigatorNames.isEmpty()) {
                    saved = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                    BundleWriter.putStringList(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames);
                    saved.putBundle("android-support-nav:controller:navigatorState", navigatorState);
                }

                // Each live back-stack entry is written with its id, destination id, arguments and
                // saved state. Null arguments become an empty bundle, and the entry's saved-state
                // controller fills a fresh bundle.
                if (!backQueue.isEmpty()) {
                    if (saved == null) {
                        saved = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                    }

                    ArrayList entries = new ArrayList<>();
                    for (EmittableNode entry : (Iterable<EmittableNode>) backQueue) {
                        int destinationId = entry.destination.info.id;
                        String id = entry.entryId;
                        Bundle args = entry.getArguments();
                        Bundle entrySavedState = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                        entry.savedStateController.performSave(entrySavedState);

                        Bundle entryState = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                        entryState.putString("nav-entry-state:id", id);
                        entryState.putInt("nav-entry-state:destination-id", destinationId);
                        if (args == null) {
                            args = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                        }

                        entryState.putBundle("nav-entry-state:args", args);
                        entryState.putBundle("nav-entry-state:saved-state", entrySavedState);
                        entries.add(entryState);
                    }

                    saved.putParcelableArrayList("android-support-nav:controller:backStack", entries);
                } else if (core.backStackToRestore != null) {
                    if (saved == null) {
                        saved = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                    }

                    Bundle[] toRestore = core.backStackToRestore;
                    List list = ArrayUtils.toList(toRestore);
                    // putParcelableArrayList needs an ArrayList, so any other List type is copied
                    // into one.
                    saved.putParcelableArrayList("android-support-nav:controller:backStack",
                            list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                }

                // The map is written as two parallel lists in insertion order, with null ids
                // stored as "". For example, {10 -> "a", 20 -> null} gives destination ids [10,
                // 20] and ids ["a", ""].
                if (!backStackMap.isEmpty()) {
                    if (saved == null) {
                        saved = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                    }

                    int[] destinationIds = new int[backStackMap.size()];
                    ArrayList ids = new ArrayList<>();
                    int index = 0;
                    for (Map.Entry entry : (Set<Map.Entry>) backStackMap.entrySet()) {
                        int destinationId = ((Number) entry.getKey()).intValue();
                        String id = (String) entry.getValue();
                        int next = index + 1;
                        destinationIds[index] = destinationId;
                        if (id == null) {
                            id = "";
                        }

                        ids.add(id);
                        index = next;
                    }
                    saved.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds);
                    BundleWriter.putStringList(saved, "android-support-nav:controller:backStackIds", ids);
                }

                // Each saved back stack goes under the prefix plus its key, and the keys are
                // listed separately so that the lists can be found again. For example, the key
                // "home" is stored under "android-support-nav:controller:backStackStates:home".
                if (!backStackStates.isEmpty()) {
                    if (saved == null) {
                        saved = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                    }

                    ArrayList stateIds = new ArrayList<>();
                    for (Map.Entry entry : (Set<Map.Entry>) backStackStates.entrySet()) {
                        String key = (String) entry.getKey();
                        AbstractList states = (EntryDeque) entry.getValue();
                        stateIds.add(key);
                        ArrayList stateBundles = new ArrayList<>();
                        for (SavedEntryState state : (AbstractList<SavedEntryState>) states) {
                            EntryRecord record = state.record;
                            Bundle stateBundle = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                            stateBundle.putString("nav-entry-state:id", (String) record.id);
                            stateBundle.putInt("nav-entry-state:destination-id", record.destinationId);

                            Bundle args = (Bundle) record.args;
                            if (args == null) {
                                args = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                            }

                            stateBundle.putBundle("nav-entry-state:args", args);
                            stateBundle.putBundle("nav-entry-state:saved-state", (Bundle) record.savedState);
                            stateBundles.add(stateBundle);
                        }

                        saved.putParcelableArrayList("android-support-nav:controller:backStackStates:" + key, stateBundles);
                    }

                    BundleWriter.putStringList(saved, "android-support-nav:controller:backStackStates", stateIds);
                }

                // The deep-link flag is written only when it is true, and a missing key means
                // false.
                if (host.deepLinkHandled) {
                    if (saved == null) {
                        saved = CommonDefs.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                    }

                    saved.putBoolean("android-support-nav:controller:deepLinkHandled", host.deepLinkHandled);
                }
                return saved;
            }
        }
    }

    /**
     * The int argument is ignored, and only the byte is stored as the variant.
     */
    public NavStateSaveFunction(int ignored, byte b) {
        this.variant = b;
    }
}
