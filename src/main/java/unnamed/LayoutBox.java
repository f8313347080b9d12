/*
 * Holds a measured size and constraints, each packed into a long, and keeps a coerced width,
 * height and centring position in step with them. Each setter recomputes all three through
 * remeasure, but only when its value really changes. Until then measuredWidth, measuredHeight and
 * position stay zero.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class LayoutBox {

    /**
     * Width is in the upper 32 bits and height in the lower 32.
     */
    public long measuredSize = 0L;

    public long constraints;

    public abstract void placeAt(long position, float zIndex, Function1 layerBlock);

    public abstract int measureChild(MeasureTarget target);

    public long position;

    public int measuredWidth;

    public int measuredHeight;

    public Object getParentData() {
        return null;
    }

    public LayoutBox() {
        super();
        this.constraints = ConstraintsDefaults.DEFAULT;
        this.position = 0L;
    }

    public int getMeasuredHeight() {
        return (int) (measuredSize & 4294967295L);
    }

    /**
     * Returns the raw width, which may lie outside the constraints; the field measuredWidth holds
     * the coerced width.
     */
    public int getMeasuredWidth() {
        return (int) (measuredSize >> 32);
    }

    public final void remeasure() {
        this.measuredWidth = Backoff.coerceIn((int) (this.measuredSize >> 32), LayoutConstraints.minWidth(constraints),
                LayoutConstraints.maxWidth(constraints));
        int height = measuredHeight = Backoff.coerceIn((int) (this.measuredSize & 4294967295L),
                LayoutConstraints.minHeight(constraints), LayoutConstraints.maxHeight(constraints));
        // A measured width of 100 with a minimum of 120 gives width 120 and an x offset of 10. A
        // measured width of 200 with a maximum of 150 gives 150 and an offset of -25.
        int width = this.measuredWidth;
        long size = this.measuredSize;

        // offset that centres the measured size inside the coerced size
        this.position = (long) ((width - (int) (size >> 32)) / 2) << 32 | 4294967295L & (height - (int) (size & 4294967295L)) / 2;
    }

    public final void setMeasuredSize(long size) {
        if (PackedSize.areEqual(measuredSize, size)) {
            return;
        }
        measuredSize = size;
        remeasure();
    }

    public final void setConstraints(long constraints) {
        if (LayoutConstraints.areEqual(this.constraints, constraints)) {
            return;
        }
        this.constraints = constraints;
        remeasure();
    }
}
