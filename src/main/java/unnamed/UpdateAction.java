/*
 * A Function0 click action that opens the memo editor on target for the captured memo through
 * AppRootKt.navigateToMemoEdit. The stored kind picks a switch branch, and each branch makes the
 * same call.
 */
package unnamed;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateAction implements Function0 {
    public final byte kind;
    public final NavHostController target;
    public final Memo memo;

    public UpdateAction(NavHostController target, Memo memo, byte b) {
        this.kind = b;
        this.target = target;
        this.memo = memo;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Object unit = Unit.INSTANCE;
        // The identifier is read from the captured memo when invoke() runs, not when the action is
        // constructed.
        Memo memo = this.memo;
        NavHostController target = this.target;
        // All three kinds make the same editor navigation with the memo's id, which requires a non-null memo.
        switch (kind) {
            case 0:
                AppRootKt.navigateToMemoEdit(target, memo.identifier);
                return unit;
            case 1:
                AppRootKt.navigateToMemoEdit(target, memo.identifier);
                return unit;
            default:
                AppRootKt.navigateToMemoEdit(target, memo.identifier);
                return unit;
        }
    }
}
