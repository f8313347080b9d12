// Stand-in for foundation's BoxScope as the decompiled code reaches it: Modifier.align in a Box.
package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class Alignments {
    public static final Alignments Companion = new Alignments();

    private Alignments() {
    }

    public Modifier align(Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(Modifier.Companion, alignment);
    }
}
