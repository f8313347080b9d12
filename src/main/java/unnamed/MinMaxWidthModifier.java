/*
 * Layout node that enforces an optional minimum width and height, where NaN means no minimum. The
 * four intrinsic queries return the child's intrinsic value, raised to the rounded minimum.
 * measure lifts only incoming minimums of zero to the clamped configured values, measures the
 * child with those constraints, and lays out at the child's measured size.
 */
package unnamed;

import androidx.compose.ui.text.TextLayoutResult;

public final class MinMaxWidthModifier extends NodeBase implements SizingNode {
    public float minWidth;
    public float minHeight;

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
        int heightIgnoringConstraints = measurable.maxIntrinsicHeight(width);
        // A NaN minHeight yields 0 here, so the child's own height is returned whenever it is at
        // least 0.
        int size = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
        return heightIgnoringConstraints < size ? size : heightIgnoringConstraints;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
        int intrinsicWidth = measurable.minIntrinsicWidth(height);
        int size = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
        return intrinsicWidth < size ? size : intrinsicWidth;
    }

    @Override
    public final TextLayoutResult measure(MeasureContext measure, MeasurableItem measurable, long j) {
        // a minimum only applies where the incoming constraints leave it at zero
        int resolvedMinWidth;
        if (!Float.isNaN(this.minWidth) && ConstraintBits.minWidth(j) == 0) {
            // The value is clamped to 0..maxWidth, so the new minimum never exceeds the maximum;
            // for example, minWidth rounding to 126 px with a max of 100 gives 100, and a negative
            // rounding gives 0.
            resolvedMinWidth = Math.min(Math.max(measure.roundToPx(this.minWidth), 0), ConstraintBits.maxWidth(j));
        } else {
            // An incoming nonzero minimum, for example 20, is kept as is even when minWidth is
            // larger.
            resolvedMinWidth = ConstraintBits.minWidth(j);
        }
        int resolvedMinHeight;
        if (!Float.isNaN(this.minHeight) && ConstraintBits.minHeight(j) == 0) {
            resolvedMinHeight = Math.min(Math.max(measure.roundToPx(this.minHeight), 0), ConstraintBits.maxHeight(j));
        } else {
            resolvedMinHeight = ConstraintBits.minHeight(j);
        }
        // The maximums pass through unchanged; only the minimums may be raised.
        final PlacedItem placeable = measurable.measure(ConstraintFactory.create(resolvedMinWidth, ConstraintBits.maxWidth(j), resolvedMinHeight, ConstraintBits.maxHeight(j)));
        // The layout takes the child's measured size, and the place action places that same
        // placeable.
        return measure.layout(placeable.measuredWidth, placeable.measuredHeight, EmptyMapHolder.INSTANCE, new PlaceAction(placeable, (byte) 20));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, MeasurableItem measurable, int height) {
        int intrinsicWidth = measurable.maxIntrinsicWidth(height);
        int size = !Float.isNaN(this.minWidth) ? scope.roundToPx(this.minWidth) : 0;
        return intrinsicWidth < size ? size : intrinsicWidth;
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, MeasurableItem measurable, int width) {
        int intrinsicHeight = measurable.minIntrinsicHeight(width);
        int size = !Float.isNaN(this.minHeight) ? scope.roundToPx(this.minHeight) : 0;
        return intrinsicHeight < size ? size : intrinsicHeight;
    }
}
