/*
 * Contract for measuring an item node under packed constraints, yielding a TextLayoutResult.
 */
package unnamed;

import androidx.compose.ui.text.TextLayoutResult;

public interface Measurer {
    TextLayoutResult measure(ItemMeasureScope node, long constraints);
}
