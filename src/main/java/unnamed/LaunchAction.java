/*
 * Draws one fixed widget message as a composable lambda: kind picks a string resource, and context
 * resolves it before it goes to WidgetMessage.
 */
package unnamed;

import android.content.Context;

import me.obrivel.moememos.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

/** The single-memo widget's message while its memo loads (kind 0) and when the memo is gone (kind 1). */
public final class LaunchAction implements Function3 {
    public final Context context;
    public final byte kind;

    public LaunchAction(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArgument, Object changed) {
        Composer composer = (Composer) composerArgument;
        int intValue = (Integer) changed;
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // otherwise the message is drawn.
        if (!((intValue & 3) != 2 || (intValue & 1) != 0 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Kind 0 gives the loading text; every other value gives the missing-memo text.
        int text = this.kind == 0 ? R.string.widget_loading : R.string.widget_memo_missing;
        MainWidgetReceiverKt.WidgetMessage(this.context.getString(text), composer, 0);
        return Unit.INSTANCE;
    }
}
