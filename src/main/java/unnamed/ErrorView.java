/*
 * Draws the widget's error text as a composable lambda: each time it is composed, it reads
 * errorState and passes that string to WidgetMessage.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The single-memo widget's error message, read from its error state. */
public final class ErrorView implements Function3 {
    public final Context context;
    public final MutableState errorState;
    public final byte kind;

    public ErrorView(Context context, MutableState errorState, byte kind) {
        this.context = context;
        this.errorState = errorState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArgument, Object changed) {
        Composer composer = (Composer) composerArgument;
        int intValue = (Integer) changed;
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping;
        // for example, changed 2 while skipping jumps to the group end, but changed 0 draws.
        if (!((intValue & 3) != 2 || (intValue & 1) != 0 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The state must hold a String or null; any other value throws ClassCastException, and
        // null is drawn as an empty message.
        String message = (String) this.errorState.getValue();
        MainWidgetReceiverKt.WidgetMessage(message == null ? "" : message, composer, 0);
        return Unit.INSTANCE;
    }
}
