/*
 * Composable content that fills the available size with one of four views, chosen from three
 * states in priority order. It checks the boolean titleState first, then a non-null error string,
 * then a null memo, and last a present memo. The first three views are vv1.c layouts, each with
 * its own lambda content. The last view shows the memo through TimeLabelContent in a clickable
 * container, and tapping it starts MainActivity for that memo. Each view sits in its own replace
 * group, so Compose keeps the branches apart when the chosen view changes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import me.obrivel.moememos.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MemoNavigationContent implements Function3 {
    public final Context context;
    public final boolean isEdit;
    public final MutableState titleState;
    public final MutableState errorState;
    public final MutableState memoState;

    public MemoNavigationContent(Context context, boolean isEdit, MutableState titleState, MutableState errorState, MutableState memoState) {
        this.context = context;
        this.isEdit = isEdit;
        this.titleState = titleState;
        this.errorState = errorState;
        this.memoState = memoState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArgument, Object changed) {
        int intValue = (Integer) changed;
        Composer composer = (Composer) composerArgument;
        // The body runs when bit 0 of changed is set, bits 0 and 4 differ from 16, or the composer
        // is not skipping; otherwise only skipToGroupEnd runs and nothing is emitted.
        if (!((intValue & 17) != 16 || (intValue & 1) != 0 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // A true titleState wins even when an error or a memo is also present.
        boolean booleanValue = ((Boolean) this.titleState.getValue()).booleanValue();
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Context context = this.context;
        if (booleanValue) {
            // Every branch opens with its own group key, and all paths then reach the single
            // endReplaceGroup() below.
            composer.startReplaceGroup(1080172961);
            ElementChain fillMaxSize = Modifiers.fillMaxSize(emptyModifier);
            EmptyValue emptyValue = EmptyValue.INSTANCE;
            vv1.c(fillMaxSize, emptyValue, ComposableLambdaKt.composableLambda(composer, 1120499901, true, new LaunchAction(context, (byte) 0)), composer, 384, 0);
        } else {
            MutableState mutableState = this.errorState;
            // ErrorView receives the error state itself, not its current string.
            if (((String) mutableState.getValue()) != null) {
                composer.startReplaceGroup(1080633497);
                vv1.c(Modifiers.fillMaxSize(emptyModifier), EmptyValue.INSTANCE, ComposableLambdaKt.composableLambda(composer, -1604728652, true, new ErrorView(context, mutableState, (byte) 1)), composer, 384, 0);
            } else {
                State state = this.memoState;
                // Reached only when titleState is false and there is no error. A null memo shows
                // the LaunchAction content with variant 1.
                if (((Memo) state.getValue()) == null) {
                    composer.startReplaceGroup(1081100512);
                    vv1.c(Modifiers.fillMaxSize(emptyModifier), EmptyValue.INSTANCE, ComposableLambdaKt.composableLambda(composer, -349946635, true, new LaunchAction(context, (byte) 1)), composer, 384, 0);
                } else {
                    composer.startReplaceGroup(1081584360);
                    Memo memo = (Memo) state.getValue();
                    // If the memo re-read here is null, nothing is emitted, but the closing
                    // endReplaceGroup() still runs.
                    if (memo != null) {
                        ElementChain fillMaxSize2 = Modifiers.fillMaxSize(emptyModifier);
                        String memoId = memo.identifier;
                        Intent intent = new Intent(context, MainActivity.class);
                        // isEdit chooses the edit or the view action. Either way, MainActivity
                        // gets the memo's identifier under the "memoId" extra.
                        intent.setAction(this.isEdit ? "me.obrivel.moememos.action.EDIT_MEMO" : "me.obrivel.moememos.action.VIEW_MEMO");
                        intent.putExtra("memoId", memoId);
                        // new task, clearing the existing one
                        intent.setFlags(335544320);
                        // Tapping anywhere in the full-size area starts the activity with this
                        // intent. The intent is built again each time this branch runs.
                        ElementChain clickable = ClickModifiers.clickable(fillMaxSize2, IntentActions.startActivityAction(intent));
                        Layouts.container(3072, 6, ComposableLambdaKt.composableLambda(composer, -1961993860, true, new TimeLabelContent(memo, (byte) 2)), composer, clickable);
                    }
                }
            }
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
