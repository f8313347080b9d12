/*
 * Returns the popup's maximum available height at the anchor and offset, optionally ignoring
 * bottom decorations.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupCompat
{
	public static int maxAvailableHeight(PopupWindow popup, View anchor, int yOffset, boolean ignoreBottomDecorations)
	{
		return popup.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
	}
}
