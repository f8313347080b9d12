/*
 * Wraps a drawer action on drawerState as a no-argument function that runs in the given scope.
 * invoke chooses the DrawerAction code from the variant byte and launches it. Variants 0 to 2 pass
 * their own value as the code. Variant 3 launches code 4 only while the Closed entry is set, and
 * any other variant launches code 5.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClosedStateEffect implements Function0 {
    public final byte variant;
    public final wj0 scope;
    public final ProgressState drawerState;

    /**
     * Fixes variant 3, the only case that checks state before launching.
     */
    public ClosedStateEffect(ProgressState drawerState, wj0 scope) {
        this.variant = 3;
        this.drawerState = drawerState;
        this.scope = scope;
    }

    public ClosedStateEffect(byte variant, wj0 scope, ProgressState drawerState) {
        this.variant = variant;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                CoroutineLauncher.launch(this.scope, null, null, new DrawerAction(drawerState, null, (byte) 0), 3);
                return Unit.INSTANCE;
            case 1:
                CoroutineLauncher.launch(this.scope, null, null, new DrawerAction(drawerState, null, (byte) 1), 3);
                return Unit.INSTANCE;
            case 2:
                CoroutineLauncher.launch(this.scope, null, null, new DrawerAction(drawerState, null, (byte) 2), 3);
                return Unit.INSTANCE;
            case 3:
                // Returns TRUE whether or not the launch happened; every other variant returns
                // Unit.
                if ((Boolean) drawerState.state.get(ApplyScope.Closed)) {
                    CoroutineLauncher.launch(scope, null, null, new DrawerAction(drawerState, null, (byte) 4), 3);
                }
                return Boolean.TRUE;
            default:
                CoroutineLauncher.launch(this.scope, null, null, new DrawerAction(drawerState, null, (byte) 5), 3);
                return Unit.INSTANCE;
        }
    }
}
