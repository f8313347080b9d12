/*
 * A Compose content lambda that takes a t80, a Composer and the change flags, and either draws the
 * stored Drawable through dl4.k.r or skips its group when nothing requires a redraw. The stored
 * kind selects a switch branch, and each branch runs the same check and the same draw call with
 * flags of 48.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DrawableContent implements Function3 {
    public final byte kind;
    public final Drawable drawable;

    public DrawableContent(Drawable drawable, byte b) {
        this.kind = b;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Drawable drawable = this.drawable;
        boolean skip = false;
        switch (kind) {
            case 0:
                {
                    long color = ((t80) obj).a;
                    Composer composer = (Composer) obj2;
                    // For example, changed = 16 with a skipping composer goes to skipToGroupEnd().
                    // changed = 17 has bit 0 set and draws, and changed = 0 gives a masked value
                    // of 0, which also draws.
                    int changed = ((Number) obj3).intValue();
                    // skip is always false, so the check reads whether the masked bits differ from 16.
                    if (((changed & 0x11) != 16 ? true : skip) || (changed & 1) != 0 || !composer.getSkipping()) {
                        dl4.k.r(drawable, composer, 48);
                    } else {
                        // skipToGroupEnd() leaves the output of the previous composition in place
                        // instead of drawing again.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    long color = ((t80) obj).a;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    if (((changed & 0x11) != 16 ? true : skip) || (changed & 1) != 0 || !composer.getSkipping()) {
                        dl4.k.r(drawable, composer, 48);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
