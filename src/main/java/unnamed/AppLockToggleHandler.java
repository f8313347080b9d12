/*
 * Handles a change of the app lock setting as a one-argument function reference to the settings
 * page's setAppLockEnabled. The captured enabled flag decides whether a request to turn the lock
 * on is allowed. An allowed enable first resets the shared AppLockState. Every call that is not
 * dropped then passes the scope, the context and the requested value to a25.C inside an ot2.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.CoroutineScope;

public final class AppLockToggleHandler extends FunctionReferenceImpl implements Function1 {
    public final boolean enabled;
    public final CoroutineScope scope;
    public final Context context;

    public AppLockToggleHandler(boolean enabled, CoroutineScope scope, Context context) {
        super(1, SettingsPageKt.class,
         "setAppLockEnabled", "SettingsPage$setAppLockEnabled(ZLkotlinx/coroutines/CoroutineScope;Landroid/content/Context;Z)V", 0);
        this.enabled = enabled;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p) {
        boolean enable = (Boolean) p;
        // Requests to enable are dropped while the captured flag is false, and nothing else runs.
        // Requests to disable always go ahead.
        if (enable && !this.enabled) {
            return Unit.INSTANCE;
        }
        if (enable) {
            AppLockState.lastActiveTime.setLongValue(0L);
            AppLockState.locked.setValue(Boolean.FALSE);
            AppLockState.setLocked(false);
            // Raising lockVersion gives it a new value on every allowed enable, for example 4
            // becomes 5, even when locked was already false.
            final MutableIntState counter = AppLockState.lockVersion;
            counter.setIntValue(counter.getIntValue() + 1);
        }
        final zo0 ignored = wt0.a;
        a25.C(this.scope, co0.k, null, new ot2(this.context, enable, null, (byte) 2), 2);
        return Unit.INSTANCE;
    }
}
