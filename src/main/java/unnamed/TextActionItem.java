/*
 * Enum of five text actions. Each pairs a uk2 id with a title string resource and an icon
 * attribute from the Android platform.
 */
package unnamed;

import android.os.Build;

public enum TextActionItem {
    Cut(uk2.U, android.R.string.cut, android.R.attr.actionModeCutDrawable),
    Copy(uk2.V, android.R.string.copy, android.R.attr.actionModeCopyDrawable),
    Paste(uk2.W, android.R.string.paste, android.R.attr.actionModePasteDrawable),
    SelectAll(uk2.X, android.R.string.selectAll, android.R.attr.actionModeSelectAllDrawable),
    // up to API 26 the label comes from the app's own string resource
    Autofill(uk2.Y, Build.VERSION.SDK_INT <= Build.VERSION_CODES.O ? 2131689513 : android.R.string.autofill, 0);
    public final Object menuId;
    public final int titleRes;
    public final int iconRes;

    private TextActionItem(Object id, int titleId, int iconId){
        this.menuId = id;
        this.titleRes = titleId;
        this.iconRes = iconId;
    }
}
