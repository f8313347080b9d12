/*
 * Declares what a list popup must support: showing state, dismissal, adapter, title, selection,
 * size, background and both offsets. Of the two offsets, only the horizontal one has a getter.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {

    void dismiss();
    void setAdapter(ListAdapter adapter);
    void setTitle(CharSequence title);
    void setSelection(int position);
    void setSize(int width, int height);
    void setBackground(Drawable background);
    void setHorizontalOffset(int x);
    void setVerticalOffset(int y);
    Drawable getBackground();
    int getSelectedItemPosition();
    CharSequence getTitle();
    int getHorizontalOffset();
    boolean isShowing();
}
