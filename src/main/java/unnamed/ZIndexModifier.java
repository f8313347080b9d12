/*
 * Measures its child with the incoming constraints unchanged and reports the child's width and
 * height as its own size. Placement goes to a PlacementAction that receives the measured box and
 * this node, which holds the mutable zIndex.
 */
package unnamed;

public final class ZIndexModifier extends NodeBase implements MeasureHook {
    public float zIndex;

    @Override
    public final MeasureOutcome measure(MeasureContext context, MeasurableItem measurable, long constraints) {
        LayoutBox layoutBox = measurable.measure(constraints);
        int width = layoutBox.width;
        int height = layoutBox.height;
        PlacementAction placement = new PlacementAction(layoutBox, this, (byte) 26);
        return context.layout(width, height, EmptyMapValue.INSTANCE, placement);
    }

    @Override
    public final String toString() {
        String str = "ZIndexModifier(zIndex=";
        String str2 = ")";
        return str + this.zIndex + str2;
    }
}
