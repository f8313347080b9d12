/*
 * An og1 callback that, each time it is called with a composer, calls rm3.c again with the stored
 * action, textAlign, content and change flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ThemedContent implements og1 {
    public final long action;
    public final ov4 textAlign;
    public final og1 content;
    public final int changedFlags;

    public ThemedContent(long action, ov4 textAlign, og1 content, int changedFlags) {
        this.action = action;
        this.textAlign = textAlign;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object i(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set before h94.R. For example, stored flags of 0 become 1 and 6 become 7.
        int y = h94.R(changedFlags | 1);
        rm3.c(action, textAlign, content, composer, y);
        return Unit.INSTANCE;
    }
}
