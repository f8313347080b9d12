package unnamed;

import android.content.Context;
import android.content.Intent;

import me.obrivel.moememos.MainActivity;

import kotlin.Unit;

/**
 * Widget content is chosen in priority order: title flag, then error text, then a missing memo,
 * then the memo itself.
 */
public final class MemoNavigationContent implements pg1 {
    public final Context context;
    public final boolean isEdit;
    public final h03 titleState;
    public final h03 errorState;
    public final h03 memoState;

    public MemoNavigationContent(Context context, boolean isEdit, h03 titleState, h03 errorState, h03 memoState) {
        this.context = context;
        this.isEdit = isEdit;
        this.titleState = titleState;
        this.errorState = errorState;
        this.memoState = memoState;
    }

    @Override
    public final Object g(Object scope, Object composerArgument, Object changed) {
        int intValue = (Integer) changed;
        mh1 composer = (mh1) composerArgument;
        // Q receives bit 0 of changed and whether bits 0 and 4 differ from 16. When Q returns
        // false, only T runs and nothing is emitted.
        if (!composer.Q(intValue & 1, (intValue & 17) != 16)) {
            composer.T();
            return Unit.INSTANCE;
        }
        boolean booleanValue = ((Boolean) this.titleState.getValue()).booleanValue();
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        Context context = this.context;
        if (booleanValue) {
            // Every branch opens with its own a0 constant, and all paths then reach the single
            // q(false) below.
            composer.a0(1080172961);
            ElementChain fillMaxSize = Modifiers.fillMaxSize(emptyModifier);
            EmptyValue emptyValue = EmptyValue.INSTANCE;
            vv1.c(fillMaxSize, emptyValue, fc0.B(1120499901, new LaunchAction(context, (byte) 0), composer), composer, 384, 0);
        } else {
            h03 mutableState = this.errorState;
            if (((String) mutableState.getValue()) != null) {
                composer.a0(1080633497);
                vv1.c(Modifiers.fillMaxSize(emptyModifier), EmptyValue.INSTANCE, fc0.B(-1604728652, new ErrorView(context, mutableState, (byte) 1), composer), composer, 384, 0);
            } else {
                ci4 state = this.memoState;
                if (((Memo) state.getValue()) == null) {
                    composer.a0(1081100512);
                    vv1.c(Modifiers.fillMaxSize(emptyModifier), EmptyValue.INSTANCE, fc0.B(-349946635, new LaunchAction(context, (byte) 1), composer), composer, 384, 0);
                } else {
                    composer.a0(1081584360);
                    Memo memo = (Memo) state.getValue();
                    // If the memo re-read here is null, nothing is emitted, but the closing
                    // q(false) still runs.
                    if (memo != null) {
                        ElementChain fillMaxSize2 = Modifiers.fillMaxSize(emptyModifier);
                        String memoId = memo.identifier;
                        Intent intent = new Intent(context, MainActivity.class);
                        // isEdit selects the edit or view action. The memo identifier travels as
                        // the memoId extra.
                        intent.setAction(this.isEdit ? "me.obrivel.moememos.action.EDIT_MEMO" : "me.obrivel.moememos.action.VIEW_MEMO");
                        intent.putExtra("memoId", memoId);
                        // new task, clearing the existing one
                        intent.setFlags(335544320);
                        ElementChain clickable = ClickModifiers.clickable(fillMaxSize2, IntentActions.startActivityAction(intent));
                        Layouts.container(3072, 6, fc0.B(-1961993860, new TimeLabelContent(memo, (byte) 2), composer), composer, clickable);
                    }
                }
            }
        }
        composer.q(false);
        return Unit.INSTANCE;
    }
}
