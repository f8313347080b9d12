package unnamed;

import android.content.Context;

import kotlin.Unit;

/** The single-memo widget's error message, read from its error state. */
public final class ErrorView implements pg1 {
    public final Context context;
    public final h03 errorState;
    public final byte kind;

    public ErrorView(Context context, h03 errorState, byte kind) {
        this.context = context;
        this.errorState = errorState;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope, Object composerArgument, Object changed) {
        mh1 composer = (mh1) composerArgument;
        int intValue = (Integer) changed;
        if (!composer.Q(intValue & 1, (intValue & 3) != 2)) {
            composer.T();
            return Unit.INSTANCE;
        }
        String message = (String) this.errorState.getValue();
        MainWidgetReceiverKt.WidgetMessage(message == null ? "" : message, composer, 0);
        return Unit.INSTANCE;
    }
}
