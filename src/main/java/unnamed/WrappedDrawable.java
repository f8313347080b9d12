/*
 * Drawable whose draw and outline depend on the type byte. For type 0 it chooses among an
 * ActionBarContainer's split, main and stacked backgrounds using the container's split and stacked
 * flags. Other types forward draw to a DrawDelegate and keep the default outline. Alpha and color
 * filter calls are ignored, and getOpacity reports 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

// type 0 draws an ActionBarContainer's backgrounds, any other type forwards to a DrawDelegate
public final class WrappedDrawable extends Drawable {
    public final byte type;
    public final Object source;

    public WrappedDrawable(Object source, byte type) {
        this.type = type;
        this.source = source;
    }

    private final void setContainerAlpha(int alpha) {
    }

    private final void setDelegateAlpha(int alpha) {
    }

    private final void setContainerColorFilter(ColorFilter colorFilter) {
    }

    private final void setDelegateColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.type) {
            case 0: {
                ActionBarContainer container = (ActionBarContainer) this.source;
                // In split mode only the split background is drawn; the main and stacked
                // backgrounds are skipped.
                if (container.mIsSplit) {
                    Drawable splitBackground = container.mSplitBackground;
                    if (splitBackground != null) {
                        splitBackground.draw(canvas);
                    }
                } else {
                    Drawable background = container.mBackground;
                    if (background != null) {
                        background.draw(canvas);
                    }
                    // The stacked background is drawn after the main one so it lands on top, and
                    // it is skipped unless the container is stacked, even when it is set.
                    Drawable stackedBackground = container.mStackedBackground;
                    if (stackedBackground != null && container.mIsStacked) {
                        stackedBackground.draw(canvas);
                    }
                }
                return;
            }
            default:
                ((DrawDelegate) this.source).draw(canvas);
                return;
        }
    }

    /**
     * The alpha is ignored; the wrapped backgrounds keep their own alpha.
     */
    @Override
    public final void setAlpha(int i) {
    }

    /**
     * The color filter is ignored and is not passed to the wrapped backgrounds.
     */
    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Every type returns 0, which is PixelFormat.UNKNOWN.
        switch (this.type) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * The outline is copied from the split background in split mode, else from the main
     * background, when there is one. Types
     * other than 0 use the default Drawable outline.
     */
    @Override
    public void getOutline(Outline outline) {
        switch (this.type) {
            case 0: {
                ActionBarContainer container = (ActionBarContainer) this.source;
                if (container.mIsSplit) {
                    if (container.mSplitBackground != null) {
                        container.mSplitBackground.getOutline(outline);
                    }
                } else {
                    Drawable background = container.mBackground;
                    if (background != null) {
                        background.getOutline(outline);
                    }
                }
                return;
            }
            default:
                super.getOutline(outline);
                return;
        }
    }
}
