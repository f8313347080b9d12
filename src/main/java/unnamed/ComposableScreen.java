/*
 * Holds three captured values and a one-byte tag, and implements a three-argument Kotlin function
 * that Compose calls with a scope or content object, the Composer and an int of changed flags.
 * invoke casts the captured values by tag and runs one of nine bodies. They are a padded column
 * that shows a grid or a list depending on the selected ResourceType, a lazy item built through
 * j7.n and q00.G, a row for each string option, an adaptive pane layout built from window
 * information, three settings account rows, a radio row, and a pass-through to jm3.e. Each body
 * either emits its UI or calls skipToGroupEnd when the flags and a skipping composer allow it.
 * Callbacks sit in remembered slots and are rebuilt only when their keys change.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AccountCircleKt;
import androidx.compose.material.icons.outlined.HomeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import me.obrivel.moememos.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The tag decides how first, second and third are cast, so a caller must store values of the types
 * its case expects, or invoke throws ClassCastException.
 */
public final class ComposableScreen implements Function3 {
    public final byte tag;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes the tag at 7 and stores mutableState2 in second and mutableState in third, which is
     * where case 7 reads them back under the same names.
     */
    public ComposableScreen(Context context, MutableState mutableState, MutableState mutableState2) {
        this.tag = 7;
        this.first = context;
        this.third = mutableState;
        this.second = mutableState2;
    }

    /**
     * Any tag outside 0 to 7 falls through to the default case, which expects a ProgressState, a
     * String title and a NavController.
     */
    public ComposableScreen(Object first, Object second, Object third, byte tag) {
        this.tag = tag;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // The tag selects which of the merged composable bodies runs.
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte tag = this.tag;
        Modifier.Companion baseModifier = Modifier.Companion;
        // Case 3 uses this as the current key when the navigator has no current entry.
        String missingTitle = null;
        // Case 3 keeps 3 when neither width test matches, and so keeps the 412 and 24 pane
        // defaults.
        int widthClass = 3;
        // composer.rememberedValue() is compared with empty to spot a slot holding nothing yet. Each
        // cached object below is rebuilt and stored when that holds or when an input changed.
        Object empty = Composer.Companion.getEmpty();
        // Every case returns Unit, as a Compose body must.
        Object unit = Unit.INSTANCE;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (tag) {
            case 0: {
                ArrayList imageItems = (ArrayList) firstValue;
                ArrayList otherItems = (ArrayList) secondValue;
                MutableState selectedType = (MutableState) thirdValue;
                PaddingValues contentPadding = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // getClass() throws NullPointerException on a null padding before anything is
                // emitted.
                contentPadding.getClass();
                // When bits 1 and 2 are both clear, they are filled from composer.changed: 4 if it
                // returns true, otherwise 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(contentPadding) ? 4 : 2;
                }
                // The mask equals 18 only with bits 1 and 4 set and bit 0 clear, and then a
                // skipping composer runs composer.skipToGroupEnd() in place of the body.
                if ((intValue & 19) != 18 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    Modifier fillMax = cd4.c;
                    Modifier paddedModifier = oy3.D(fillMax, contentPadding);
                    // A column measure policy with top arrangement and start alignment lays out
                    // the buttons and the grid or list below them.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node starts and are applied to it through the setters below.
                    int compositeKey = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    ComposeUiNode.Companion.getClass();
                    // startReusableNode() opens what the final endNode() closes. Exactly one of
                    // createNode or useNode follows, chosen by getInserting().
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(ComposeUiNode.Companion.getConstructor());
                    } else {
                        composer.useNode();
                    }
                    // The measure policy, composition locals and key hash are set first, then
                    // h94.G runs, and the modifier is set last.
                    h94.H(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
                    h94.H(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
                    h94.H(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, Integer.valueOf(compositeKey));
                    h94.G(composer);
                    h94.H(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                    // The buttons content gets the same selectedType that picks the branch below,
                    // and the whole row is full width with 16 and 12 padding.
                    vk3.f(oy3.F(cd4.c(baseModifier, 1.0f), 16.0f, 12.0f), 0.0f, ComposableLambdaKt.composableLambda(composer, 1978175844, true, new ResourceTypeButtonsContent(selectedType, (byte) 3)), composer, 390);
                    // IMAGE shows imageItems in a grid with 10 spacing, and any other type shows
                    // otherItems in a list with 8 spacing.
                    if ((ResourceType) selectedType.getValue() == ResourceType.IMAGE) {
                        // Each branch opens a group under its own key with startReplaceGroup and closes it
                        // with endReplaceGroup() before the outer endNode().
                        composer.startReplaceGroup(-2043946662);
                        kh4 gridCells = new kh4();
                        Modifier gridModifier = oy3.G(fillMax, 16.0f, 0.0f, 2);
                        qq spacing = new qq(10.0f, true, new e31((byte) 2));
                        PaddingValues gridPadding = oy3.d(0.0f, 0.0f, 16.0f, 7);
                        // changedInstance compares by reference, so passing a new ArrayList
                        // rebuilds the item content even when its elements are the same.
                        boolean changed = composer.changedInstance(imageItems);
                        Object content = composer.rememberedValue();
                        if (changed || content == empty) {
                            content = new bd(imageItems, (byte) 4);
                            composer.updateRememberedValue(content);
                        }
                        ra0.b(gridCells, gridModifier, null, gridPadding, 10.0f, spacing, null, false, null, (Function1) content, composer, 1772592);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-2043008943);
                        Modifier listModifier = oy3.G(fillMax, 16.0f, 0.0f, 2);
                        qq spacing = new qq(8.0f, true, new e31((byte) 2));
                        PaddingValues listPadding = oy3.d(0.0f, 0.0f, 16.0f, 7);
                        boolean changed = composer.changedInstance(otherItems);
                        Object content = composer.rememberedValue();
                        if (changed || content == empty) {
                            content = new bd(otherItems, (byte) 5);
                            composer.updateRememberedValue(content);
                        }
                        k90.b(listModifier, null, listPadding, spacing, null, null, false, null, (Function1) content, composer, 24966, 490);
                        composer.endReplaceGroup();
                    }
                    // Closes the node that startReusableNode opened, after the branch group has
                    // been closed.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                // Case 1 captures a coroutine scope, a state holder and a NavController for one
                // lazy item.
                wj0 coroutineScope = (wj0) firstValue;
                r55 stateHolder = (r55) secondValue;
                NavController controller = (NavController) thirdValue;
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                // With one scope argument the mask is 17, so a skipping composer skips only with bit 4
                // set and bit 0 clear.
                if ((intValue & 17) != 16 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    Modifier fillWidth = cd4.c(baseModifier, 1.0f);
                    // Bitwise | rather than || makes all three calls run on every pass. If one
                    // were skipped, the values the composer compares on the next pass would be out
                    // of step.
                    boolean changed = composer.changedInstance(coroutineScope) | composer.changedInstance(stateHolder) | composer.changedInstance(controller);
                    Object action = composer.rememberedValue();
                    if (changed || action == empty) {
                        action = new g8(coroutineScope, stateHolder, controller, (byte) 0);
                        composer.updateRememberedValue(action);
                    }
                    // The cached action is handed to j7.n together with the full-width modifier,
                    // and the result is used as the modifier of q00.G.
                    q00.G(j7.n(fillWidth, false, null, (Function0) action, 15), null, null, null, null, sd5.n, composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                List list = (List) firstValue;
                Function1 onOption = (Function1) secondValue;
                Function1 onFinish = (Function1) thirdValue;
                ColumnScope columnScope = (ColumnScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                columnScope.getClass();
                if ((intValue & 17) != 16 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    // rememberedValue() is read once per option, so each option keeps its own cached
                    // action, keyed on onOption, option and onFinish.
                    for (Object element : list) {
                        String option = (String) element;
                        // Each option gets a label lambda built from the same key, with the option
                        // string passed to i3.
                        ComposableLambda label = ComposableLambdaKt.composableLambda(composer, -1865720685, true, new i3(option, (byte) 3));
                        // These calls use changed, which compares by equality, where the account
                        // rows use changedInstance.
                        boolean changed = composer.changed(onOption) | composer.changed(option) | composer.changed(onFinish);
                        Object action = composer.rememberedValue();
                        if (changed || action == empty) {
                            action = new g8(onOption, option, onFinish, (byte) 11);
                            composer.updateRememberedValue(action);
                        }
                        // Each option becomes one he.b entry, and its action receives onOption,
                        // the option text and onFinish.
                        he.b(label, (Function0) action, null, a25.p, null, false, null, null, composer, 3078, 500);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                ka5 windowInfo = (ka5) firstValue;
                ComposableLambda content = (ComposableLambda) secondValue;
                sb1 handler = (sb1) thirdValue;
                fz boxScope = (fz) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                boxScope.getClass();
                // Fills bits 1 and 2 from composer.changed(boxScope), the same way case 0 does.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(boxScope) ? 4 : 2;
                }
                if ((intValue & 19) != 18 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    // The window info supplies a size class, whose a and b fields are the two
                    // dimensions tested below, and a posture whose a flag and regions shape the
                    // vertical split.
                    xc5 sizeClass = windowInfo.a;
                    tn3 posture = windowInfo.b;
                    float width = sizeClass.a;
                    int sizeClassFlags = xc5.c;
                    boolean unspecified = dv0.b(width, 0.0f);
                    float maxPaneWidth = 412.0f;
                    float horizontalGap = 24.0f;
                    // The first width test that passes picks the values. At 0 or 600 they are max
                    // pane 360, gap 0 and class 1. At 840 they are 360, gap 24 and class 2.
                    // Otherwise the 412 and 24 defaults stay and the class is 3.
                    if (unspecified || dv0.b(width, 600.0f)) {
                        maxPaneWidth = 360.0f;
                        horizontalGap = 0.0f;
                        widthClass = 1;
                    } else if (dv0.b(width, 840.0f)) {
                        maxPaneWidth = 360.0f;
                        widthClass = 2;
                    }
                    boolean tabletop = posture.a;
                    ArrayList regions = posture.b;
                    float verticalGap = 0.0f;
                    int verticalPanes = 1;
                    // Two vertical panes with a 24 gap are used when the posture flag is set, or
                    // for class 1 when the second dimension passes the 900 test.
                    if (tabletop || (widthClass == 1 && dv0.b(sizeClass.b, 900.0f))) {
                        verticalPanes = 2;
                        verticalGap = 24.0f;
                    }
                    // Collects region.a from each region whose c and d flags are both true.
                    // Regions with either flag false are left out, so an empty region list gives
                    // an empty list.
                    ArrayList hingeBounds = new ArrayList();
                    Iterator elements = regions.iterator();
                    while (elements.hasNext()) {
                        mm1 region = (mm1) elements.next();
                        du3 bounds = (region.c && region.d) ? (du3) region.a : null;
                        if (bounds != null) {
                            hingeBounds.add(bounds);
                        }
                    }
                    jr0 density = boxScope.a;
                    long constraints = boxScope.b;
                    int panes = 1;
                    // When qg0.d accepts the constraints, their qg0.h value is converted through
                    // the density; otherwise the width is taken as positive infinity.
                    float widthDp = qg0.d(constraints) ? density.M0(qg0.h(constraints)) : Float.POSITIVE_INFINITY;
                    // Two horizontal panes are used when dv0.a returns zero or more for the width
                    // against 840; otherwise one.
                    if (dv0.a(widthDp, 840.0f) >= 0) {
                        panes = 2;
                    }
                    // The directive packs, in order, the horizontal pane count, horizontal gap,
                    // vertical pane count, vertical gap, max pane width, 420 and the hinge bounds.
                    ag3 directive = new ag3(panes, horizontalGap, verticalPanes, verticalGap, maxPaneWidth, 420.0f, hingeBounds);
                    List defaultKeys = zw4.a;
                    tw4 defaults = fa2.a;
                    dl4 adaptStrategy = b8.a;
                    // The same strategy object fills all three slots of rw4.
                    rw4 strategies = new rw4(adaptStrategy, adaptStrategy, adaptStrategy);
                    List keys = zw4.a;
                    Object[] inputs = new Object[0];
                    dk1 baseSaver = ib0.I(new h74((byte) 20), new ko4((byte) 22));
                    // The outer saver wraps baseSaver and, on restore, receives the current
                    // directive and strategies through i2.
                    dk1 saver = ib0.I(new tp0(baseSaver, (byte) 0), new i2(directive, strategies, baseSaver, (byte) 12));
                    // Passing the constant true through changed keeps a slot for it on every pass,
                    // so the call order stays the same.
                    boolean changed = composer.changedInstance(keys) | composer.changed(directive) | composer.changedInstance(strategies) | composer.changed(true);
                    Object factory = composer.rememberedValue();
                    if (changed || factory == empty) {
                        factory = new g8(keys, directive, strategies, (byte) 18);
                        composer.updateRememberedValue(factory);
                    }
                    // vk3.D gets no extra inputs, the saver and the cached factory, and yields the
                    // remembered navigator.
                    vp0 navigator = (vp0) vk3.D(inputs, saver, (Function0) factory, composer, 0);
                    // These three values are written on every composition, so a restored or cached
                    // navigator always carries the latest directive and strategies.
                    navigator.b.setValue(directive);
                    navigator.d.setValue(strategies);
                    navigator.c.setValue(Boolean.TRUE);
                    // The coroutine scope has no keys and is created by q00.V only while the slot
                    // is empty, so it lasts as long as that slot.
                    Object scopeValue = composer.rememberedValue();
                    if (scopeValue == empty) {
                        scopeValue = q00.V(composer);
                        composer.updateRememberedValue(scopeValue);
                    }
                    wj0 scope = (wj0) scopeValue;
                    // Takes m80.o0 of navigator.a and uses its b field as the current key, or null
                    // when there is no entry.
                    sw4 current = (sw4) m80.o0(navigator.a);
                    String currentKey = current != null ? (String) current.b : missingTitle;
                    // Both pane lambdas share the current key, the scope and the navigator, and
                    // the side pane also receives the directive.
                    ro2 mainPane = new ro2(content, handler, currentKey, scope, navigator, (byte) 0);
                    so2 sidePane = new so2(currentKey, scope, navigator, directive, (byte) 1);
                    uk2.e(navigator, ComposableLambdaKt.composableLambda(composer, -1863499154, true, mainPane), ComposableLambdaKt.composableLambda(composer, 1366500911, true, sidePane), null, composer, 432);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            }
            case 4: {
                // Case 4 reads the account from the session's a field for the title and host.
                LegacyAccountSession source = (LegacyAccountSession) firstValue;
                ServerAccount item = source.a;
                NavController controller = (NavController) secondValue;
                State state = (State) thirdValue;
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if ((intValue & 17) != 16 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    ImageVector icon = AccountCircleKt.getAccountCircle(Icons.Outlined.INSTANCE);
                    String title = SettingsPageKt.serverAccountTitle(item);
                    String subtitle = item.getHost();
                    // The trailing content gets the session and the State, so the row mark follows
                    // that State.
                    ComposableLambda content = ComposableLambdaKt.composableLambda(composer, -338294256, true, new AccountMarkContent(source, state, (byte) 24));
                    boolean changed = false;
                    // The composer.changedInstance results for both keys are ORed together, so each
                    // call runs.
                    for (Object key : new Object[]{controller, source}) {
                        changed |= composer.changedInstance(key);
                    }
                    Object action = composer.rememberedValue();
                    if (changed || action == empty) {
                        // The click action is rebuilt when the controller or session instance
                        // changes, or on the first pass.
                        action = new x94(controller, source, (byte) 0);
                        composer.updateRememberedValue(action);
                    }
                    SettingsPageKt.AccountRow(icon, title, subtitle, content, false, (Function0) action, composer, 3072, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                ClientSettings stateViewModel = (ClientSettings) firstValue;
                // Case 5 is like case 4, but the account comes from getAccount() and the action is
                // a TaskRunner.
                ServerAccount item = stateViewModel.getAccount();
                NavController controller = (NavController) secondValue;
                State state = (State) thirdValue;
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if ((intValue & 17) != 16 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    ImageVector icon = AccountCircleKt.getAccountCircle(Icons.Outlined.INSTANCE);
                    String title = SettingsPageKt.serverAccountTitle(item);
                    String subtitle = item.getHost();
                    ComposableLambda content = ComposableLambdaKt.composableLambda(composer, -374358663, true, new AccountMarkContent(stateViewModel, state, (byte) 23));
                    boolean changed = false;
                    for (Object key : new Object[]{controller, stateViewModel}) {
                        changed |= composer.changedInstance(key);
                    }
                    Object action = composer.rememberedValue();
                    if (changed || action == empty) {
                        action = new TaskRunner(controller, stateViewModel, (byte) 29);
                        composer.updateRememberedValue(action);
                    }
                    SettingsPageKt.AccountRow(icon, title, subtitle, content, false, (Function0) action, composer, 3072, 16);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                NavController controller = (NavController) firstValue;
                LocalAccountSession session2 = (LocalAccountSession) secondValue;
                State state = (State) thirdValue;
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if ((intValue & 17) != 16 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    ImageVector icon = HomeKt.getHome(Icons.Outlined.INSTANCE);
                    // Case 6 uses the Home icon and a fixed string title, and passes no subtitle
                    // to AccountRow below.
                    String title = Strings.get(R.string.remove_client);
                    ComposableLambda content = ComposableLambdaKt.composableLambda(composer, 964133592, true, new AccountMarkContent(session2, state, (byte) 22));
                    boolean changed = false;
                    for (Object key : new Object[]{controller, session2}) {
                        changed |= composer.changedInstance(key);
                    }
                    Object action = composer.rememberedValue();
                    if (changed || action == empty) {
                        action = new TaskRunner(controller, session2, (byte) 28);
                        composer.updateRememberedValue(action);
                    }
                    // The subtitle is null here, and the last argument is 20 where cases 4 and 5
                    // pass 16.
                    SettingsPageKt.AccountRow(icon, title, null, content, false, (Function0) action, composer, 3072, 20);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Context context = (Context) firstValue;
                MutableState mutableState = (MutableState) thirdValue;
                MutableState mutableState2 = (MutableState) secondValue;
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                itemScope.getClass();
                if ((intValue & 17) != 16 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    String label = Strings.get(R.string.dark_theme_system);
                    // The row is shown as selected when wv1.e matches the value of mutableState
                    // against "system".
                    boolean isSystem = wv1.e((String) mutableState.getValue(), "system");
                    // Only the context is a key, so the action keeps the two MutableState objects
                    // it captured when it was first created.
                    boolean changed = composer.changedInstance(context);
                    Object action = composer.rememberedValue();
                    if (changed || action == empty) {
                        action = new FollowSystemLanguageAction(context, mutableState2, mutableState, (byte) 0);
                        composer.updateRememberedValue(action);
                    }
                    LanguageListKt.RadioRow(label, isSystem, (Function0) action, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                ProgressState progressState = (ProgressState) firstValue;
                String title = (String) secondValue;
                NavController controller = (NavController) thirdValue;
                Function1 content = (Function1) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                content.getClass();
                // Same fill-in as case 0, but it uses composer.changedInstance on content.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changedInstance(content) ? 4 : 2;
                }
                if ((intValue & 19) != 18 || (intValue & 1) != 0 || !composer.getSkipping()) {
                    // Shifting by 9 and masking with 7168 moves bits 1 to 3 of the flags into bits
                    // 10 to 12. For example, 4 becomes 2048.
                    jm3.e(progressState, title, controller, content, composer, (intValue << 9) & 7168);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
