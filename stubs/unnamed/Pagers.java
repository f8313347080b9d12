// Stand-in for foundation's HorizontalPager as the decompiled composables call it.
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function4;

public final class Pagers {
    private Pagers() {
    }

    public static void horizontalPager(PagerState state, Modifier modifier, Object contentPadding, Object pageSize, Object beyondViewport, Object pageSpacing, boolean userScrollEnabled, Object flingBehavior, Object key, Object nestedScroll, Function4 pageContent, Composer composer, int changed) {
        // Ignores padding, page size, spacing, fling, key and nested-scroll arguments, all of
        // which the real HorizontalPager applies.
        MediaUtilsPartsKt.pagerOf(state, modifier, userScrollEnabled, pageContent, composer, 0);
    }
}
