package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * An account row's trailing mark (kinds 22 to 24: the local, server and legacy account's row):
 * shown when the row's account is the current one, whose key the state holds.
 */
public final class AccountMarkContent implements Function3 {
    public final Object account;
    public final State currentKey;
    public final byte kind;

    public AccountMarkContent(Object account, State currentKey, byte kind) {
        this.account = account;
        this.currentKey = currentKey;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        String key = this.kind == 23 ? ((ClientSettings) this.account).accountKey() : ((AccountSession) this.account).accountKey();
        SettingsPageKt.CurrentAccountMark(key.equals(this.currentKey.getValue()), (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
