// Stand-in for material3's Text as the decompiled composables call it, its masks cut short; the
// arguments the viewer sets are handed on.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

public final class TextViews {
    private TextViews() {
    }

    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer, int changed, int defaults) {
        MediaUtilsPartsKt.textOf(text, modifier, color, fontWeight, style, composer, 0);
    }
}
