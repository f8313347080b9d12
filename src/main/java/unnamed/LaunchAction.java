package unnamed;

import android.content.Context;

import me.obrivel.moememos.R;

import kotlin.Unit;

/** The single-memo widget's message while its memo loads (kind 0) and when the memo is gone (kind 1). */
public final class LaunchAction implements pg1 {
    public final Context context;
    public final byte kind;

    public LaunchAction(Context context, byte kind) {
        this.context = context;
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
        int text = this.kind == 0 ? R.string.widget_loading : R.string.widget_memo_missing;
        MainWidgetReceiverKt.WidgetMessage(this.context.getString(text), composer, 0);
        return Unit.INSTANCE;
    }
}
