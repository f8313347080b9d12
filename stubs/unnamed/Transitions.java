// Stand-in for AndroidView and the scrolling modifier as the decompiled composables call them.
package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import kotlin.jvm.functions.Function1;

/**
 * Passes each call straight to Compose: AndroidView, verticalScroll with its defaults, and
 * rememberScrollState starting at zero.
 */
public final class Transitions {
    private Transitions() {
    }

    public static void crossfade(Function1 factory, Modifier modifier, Function1 update, Composer composer, int changed) {
        AndroidView_androidKt.AndroidView(factory, modifier, update, composer, changed, 0);
    }

    public static Modifier combine(Modifier modifier, ScrollState state, boolean enabled) {
        return ScrollKt.verticalScroll(modifier, state, enabled, null, false);
    }

    public static ScrollState currentFlag(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
