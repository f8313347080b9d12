/*
 * Composable content for the share route's navigation destination. Each time the route is drawn,
 * invoke passes the held ShareContent state to ShareScreen, so the editor works on whatever the
 * route's creator put into that state.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The share route's screen lambda: the editor with what another app shared. */
public final class ShareRouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    /**
     * Held by reference. The creator of this lambda and ShareScreen see the same MutableState
     * instance, so a value set by one reaches the other.
     */
    public final MutableState<ShareContent> state;
    public final byte type;

    public ShareRouteContent(MutableState<ShareContent> state, byte type) {
        this.state = state;
        this.type = type;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        EditorScreensKt.ShareScreen(state, composer, 0);
        return Unit.INSTANCE;
    }
}
