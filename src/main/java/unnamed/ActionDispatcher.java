package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ActionDispatcher implements og1 {
    public final Memo target;
    public final byte mode;

    /**
     * p1 is unboxed, so null throws, but its value is otherwise ignored and h94.R(9) is passed
     * instead. Any mode other than 0 or 1 goes to MemoStatusIcons.
     */
    public final Object i(Object p0, Object p1){
        Unit unit = Unit.INSTANCE;
        Memo target = this.target;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int changed = h94.R(9);
        switch (mode) {
            case 0:
                vv1.a(target, composer, changed);
                break;
            case 1:
                MemoCardMenuKt.MemoCardMenu(target, composer, changed);
                break;
            default:
                MemoStatusIconsKt.MemoStatusIcons(target, composer, changed);
                break;
        }
        return unit;
    }

    public ActionDispatcher(Memo that, int picker, byte mode) {
        this.mode = (byte)(mode & 0xFF);
        this.target = that;
    }
}
