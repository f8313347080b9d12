// Stand-in for Glance's Column as the single-memo widget calls it, with the compiled argument
// order (changed and default masks first, the modifier last); hands on to Glance. Also the
// element lookup of a library case merged into TaskRunner.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;

import kotlin.jvm.functions.Function3;

public final class Layouts {
    private Layouts() {
    }

    public static void container(int changed, int defaults, Object content, Composer composer, GlanceModifier modifier) {
        // The masks are for the compiled order; the column gets none and compares for itself.
        MemoWidgetPartsKt.LayoutsColumn(modifier, (Function3) content, composer, 0);
    }

    /** A merged TaskRunner case's element lookup (a library case nothing here reaches). */
    public static Object resolve(ElementSource source, Object id) {
        return null;
    }
}
