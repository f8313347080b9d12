/*
 * Plain mutable holder of six PaintSlot fields and one shape supplier; it declares no methods.
 */
package unnamed;

public final class PaintSet implements PaintProvider, PaintConsumer {
    public PaintSlot icon;
    public PaintSlot title;
    public PaintSlot body;
    public PaintSlot background;
    public PaintSlot border;
    public PaintSlot shadow;
    public ValueSupplier shape;
}
