package unnamed;

public interface Measurer {
    /**
     * Measures one node under constraints passed as a single long and returns its layout.
     */
    LayoutResult measure(ItemMeasureScope node, long constraints);
}
