/*
 * Content frame of a dialog. It gives the dialog delegate first say on key events, closes the
 * panel on a touch that lands outside its bounds, and loads background resources through
 * DrawableLoader.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {

    public final DialogDelegate dialog;

    public DialogContentLayout(DialogDelegate dialog, ThemedContext context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        DialogDelegate delegate = this.dialog;
        // super runs only when the delegate returns false, and the result is true if either of
        // them handled the key.
        if (!delegate.onKeyEvent(event)) {
            if (!super.dispatchKeyEvent(event)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN. A 5-pixel margin past each edge still counts as inside, so x =
        // -5 keeps the panel open while x = -6 closes it and consumes the gesture.
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // a touch outside the content closes the panel
            if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
                DialogDelegate delegate = dialog;
                delegate.closePanel(delegate.getPanelState(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int res) {
        this.setBackgroundDrawable(DrawableLoader.getDrawable(this.getContext(), res));
    }
}
