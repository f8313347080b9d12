/*
 * Lets one class serve as the content lambda of several NavHost routes. It holds a
 * NavHostController and a screen-type byte. When the navigation host invokes it with the animation
 * scope, the back-stack entry and a Composer, it hands everything but the scope to
 * SettingsPageKt.RouteScreen, which picks the screen from the type.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** A route's screen lambda in the NavHost graph; the type picks the screen. */
public final class RouteContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {
    public final NavHostController navController;
    /**
     * RouteScreen handles the values 1 to 8; any other value composes nothing.
     */
    public final byte type;

    public RouteContent(NavHostController navController, byte type) {
        this.navController = navController;
        this.type = type;
    }

    @Override
    public Unit invoke(AnimatedContentScope scope, NavBackStackEntry entry, Composer composer, Integer changed) {
        // The entry is passed along so that RouteScreen can read the route's arguments; the
        // animated scope is dropped.
        SettingsPageKt.RouteScreen(navController, entry, type, composer, 0);
        return Unit.INSTANCE;
    }
}
