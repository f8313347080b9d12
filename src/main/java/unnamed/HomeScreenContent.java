/*
 * A composable body that lays out a location form in a vertically scrollable column. The column
 * holds a fetch button, a progress indicator while isLoading is true, an optional text for
 * titleResId, a settings button for one specific title id, three text fields bound to bodyState,
 * titleState and subtitleState, and a remove button when session is non-null. All state lives in
 * the MutableState fields passed in. Each field's edit callback gets only its own state, while the
 * fetch action gets all the states with the context, launcher and scope. Each callback is cached
 * in a composer slot and rebuilt only when its keys change, and the fetch button and the three
 * fields receive !isLoading.
 */
package unnamed;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HomeScreenContent implements Function2 {
    public final Context context;
    public final CoroutineScope repository;
    public final MutableState titleState;
    public final MutableState subtitleState;
    public final MutableState bodyState;
    public final ActivityResultLauncher callbacks;
    public final Location session;
    public final Function1 onDismiss;
    public final MutableState isLoading;
    public final MutableState titleResId;
    public final MutableState messageState;

    public HomeScreenContent(
            Context context,
            CoroutineScope repository,
            MutableState titleState,
            MutableState subtitleState,
            MutableState bodyState,
            ActivityResultLauncher callbacks,
            Location session,
            Function1 onDismiss,
            MutableState isLoading,
            MutableState titleResId,
            MutableState messageState
    ) {
        this.context = context;
        this.repository = repository;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.bodyState = bodyState;
        this.callbacks = callbacks;
        this.session = session;
        this.onDismiss = onDismiss;
        this.isLoading = isLoading;
        this.titleResId = titleResId;
        this.messageState = messageState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The changed argument arrives boxed as an Integer. For example, flags = 2 with a skipping
        // composer skips the body, while flags = 3 has bit 0 set and always runs it.
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        // When the composer skips, the whole body is skipped and skipToGroupEnd() runs instead.
        if ((flags & 3) != 2 || (flags & 1) != 0 || !composer.getSkipping()) {
            // The scroll state comes from Transitions.currentFlag, and combine() with true applies
            // it to the column modifier.
            ScrollState scrollState = Transitions.currentFlag(composer);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier scrollModifier = Transitions.combine(modifier, scrollState, true);
            // The column measure policy uses a BoxOptions of 8 as its arrangement and start
            // alignment, and 6 is passed as the change flags.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new BoxOptions(8.0F, true, null), Alignment.Companion.getStart(), composer, 6);
            // getCompoundKeyHash() is folded to an int with Long.hashCode before it is boxed for
            // the key-hash setter.
            int compositeKeyHash = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, scrollModifier);
            ComposeUiNode.Companion.getClass();
            // getInserting() picks between creating the node with the constructor and reusing it.
            // On both paths the four set calls and the sync below must follow in this order.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            Modifiers.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, columnPolicy);
            Modifiers.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
            Integer keyHash = compositeKeyHash;
            Modifiers.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHash);
            Modifiers.syncCompositeKeyHash(composer);
            Modifiers.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);

            // Read once here for the fetch button. Each text field reads isLoading again for its
            // own flag.
            boolean enabled = !(Boolean) isLoading.getValue();
            // Uses | rather than || so that every changed call runs on each pass, whatever the
            // earlier results.
            boolean invalid = composer.changedInstance(context) | composer.changedInstance(repository)
                    | composer.changed(titleState) | composer.changed(subtitleState)
                    | composer.changed(bodyState) | composer.changedInstance(callbacks);
            // rememberedValue() returns the next slot in call order, so the remember blocks below
            // must run in the same order on every pass or each one would read another block's
            // cached value.
            Object submitAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // LocationFetchAction is rebuilt only when a checked input changed or the slot was empty. isLoading,
            // titleResId and messageState are captured but not checked, so a change to those alone
            // keeps the old instance.
            if (invalid || submitAction == empty) {
                submitAction = new LocationFetchAction(context, callbacks, repository, isLoading, titleResId, titleState,
                        subtitleState, bodyState, messageState);
                composer.updateRememberedValue(submitAction);
            }
            ny.g((Function0) submitAction, null, enabled, null, null, null, LocationFormLabels.fetch, composer, 805306368, 506);

            // The progress indicator is emitted only while isLoading holds.
            if (((Boolean) isLoading.getValue())) {
                // Each branch opens a group with its own key, and the shared endReplaceGroup() below closes
                // it.
                composer.startReplaceGroup(73949273);
                ProgressIndicators.circular(null, 0L, 0, 0L, 0, 0, composer, 0, 63);
            } else {
                composer.startReplaceGroup(-2002513884);
            }
            composer.endReplaceGroup();
            // The text appears only when titleResId holds an id. It uses the string resource for
            // that id and a colour that g90.w derives from the current colour scheme.
            Integer titleId = (Integer) titleResId.getValue();
            if (titleId != null) {
                composer.startReplaceGroup(-2002487813);
                TextViews.text(
                        StringResources_androidKt.stringResource(titleId.intValue(), composer, 0),
                        null,
                        g90.w((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())),
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0, 262138
                );
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2002487814);
                composer.endReplaceGroup();
            }
            Integer currentTitleId = (Integer) titleResId.getValue();
            // The null check comes first because unboxing a null Integer would throw. Only the
            // single id compared here shows the settings button.
            if (currentTitleId != null && currentTitleId.intValue() == 2131689632) {
                composer.startReplaceGroup(-2002338021);
                boolean contextChanged = composer.changedInstance(context);
                Object settingsBlock = composer.rememberedValue();
                // Only a context change or an empty slot rebuilds LocationSettingsAction. A new titleResId does not.
                if (contextChanged || settingsBlock == empty) {
                    settingsBlock = new LocationSettingsAction(context, titleResId, (byte) 2);
                    composer.updateRememberedValue(settingsBlock);
                }
                ny.g((Function0) settingsBlock, null, false, null, null, null, LocationFormLabels.settings, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2001929596);
                composer.endReplaceGroup();
            }

            // The first field shows bodyState and is cached with LocationFieldEdit kind 22.
            String content = (String) bodyState.getValue();
            Modifier modifier3 = Sizes.fillMaxWidth(modifier, 1.0F);
            boolean contentEnabled = !(Boolean) isLoading.getValue();
            boolean contentChanged = composer.changed(bodyState);
            Object block2 = composer.rememberedValue();
            // Each of the three entries caches its LocationFieldEdit block keyed only on its own state, with a
            // distinct LocationFieldEdit kind of 22, 23 or 24.
            if (contentChanged || block2 == empty) {
                block2 = new LocationFieldEdit(bodyState, (byte) 22);
                composer.updateRememberedValue(block2);
            }
            pa0.q(content, (Function1) block2, modifier3, contentEnabled, null, LocationFormLabels.place, null, null, null, null, true, 0, 0,
                    null, null, composer, 1573248, 12582912, 8257456);

            String title = (String) titleState.getValue();
            // The latitude and longitude fields each get a new sz1 built from the same arguments
            // on every pass, and also a range label.
            sz1 textStyle = new sz1(0, null, 1, 0, 123);
            Modifier modifier4 = Sizes.fillMaxWidth(modifier, 1.0F);
            boolean enabledToggle = !(Boolean) isLoading.getValue();
            boolean titleChanged = composer.changed(titleState);
            Object block3 = composer.rememberedValue();
            if (titleChanged || block3 == empty) {
                block3 = new LocationFieldEdit(titleState, (byte) 23);
                composer.updateRememberedValue(block3);
            }
            pa0.q(title, (Function1) block3, modifier4, enabledToggle, null, LocationFormLabels.latitude, LocationFormLabels.latitudeRange, null, textStyle, null, true, 0,
                    0, null, null, composer, 1573248, 12779904, 8220592);

            String title2 = (String) subtitleState.getValue();
            sz1 textStyle2 = new sz1(0, null, 1, 0, 123);
            Modifier modifier5 = Sizes.fillMaxWidth(modifier, 1.0F);
            boolean enabledToggle2 = !(Boolean) isLoading.getValue();
            boolean subtitleChanged = composer.changed(subtitleState);
            Object block4 = composer.rememberedValue();
            if (subtitleChanged || block4 == empty) {
                block4 = new LocationFieldEdit(subtitleState, (byte) 24);
                composer.updateRememberedValue(block4);
            }
            pa0.q(title2, (Function1) block4, modifier5, enabledToggle2, null, LocationFormLabels.longitude, LocationFormLabels.longitudeRange, null, textStyle2, null, true,
                    0, 0, null, null, composer, 1573248, 12779904, 8220592);

            // The remove button appears only when session is non-null. Its cached
            // LocationRemoveAction, built with kind 3, is keyed only on onDismiss.
            if (session != null) {
                composer.startReplaceGroup(-2000642848);
                Function1 onDismiss = this.onDismiss;
                boolean dismissChanged = composer.changed(onDismiss);
                Object dismissAction = composer.rememberedValue();
                if (dismissChanged || dismissAction == empty) {
                    dismissAction = new LocationRemoveAction(onDismiss, (byte) 3);
                    composer.updateRememberedValue(dismissAction);
                }
                ny.g((Function0) dismissAction, null, false, null, null, null, LocationFormLabels.remove, composer, 805306368, 510);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2000515996);
                composer.endReplaceGroup();
            }
            // Closes the column opened by startReusableNode(). Every replace group inside was already closed by its
            // endReplaceGroup().
            composer.endNode();
        } else {
            // With nothing changed, the composer keeps the whole column from the previous pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
