/*
 * Paint source that draws through a PainterRenderer built over a GraphicSource, passing in an
 * alpha and a filter. The alpha and filter are set through applyAlpha and applyFilter. The
 * intrinsic size and a flip flag are held in observable states, starting at a packed size of 0 and
 * false. onDraw mirrors the drawing horizontally when the painter is flipped and the layout is
 * right-to-left.
 */
package unnamed;

public final class PainterWrapper extends PaintSource {
    public FilterValue cachedSize;
    public final ObservableState intrinsicSize = States.create(new SizeValue(0L));
    public final ObservableState isFlipped = States.create(Boolean.FALSE);
    public final PainterRenderer painterState;
    public final ObservableState alphaState;
    public float alpha;

    public PainterWrapper(GraphicSource graphicSource) {
        this.painterState = new PainterRenderer(graphicSource);
        // The renderer calls back into this wrapper through the invalidate lambda.
        this.painterState.invalidateCallback = new InvalidateLambda(this, (byte) 25);
        this.alphaState = States.create(NoValue.INSTANCE, StatePolicy.SHARED);
        this.alpha = 1.0f;
    }

    @Override
    public final boolean applyAlpha(float f) {
        this.alpha = f;
        // Returning true reports the alpha as handled here; onDraw passes the stored value to the
        // renderer.
        return true;
    }

    @Override
    public final boolean applyFilter(FilterValue filter) {
        this.cachedSize = filter;
        return true;
    }

    @Override
    public final long getIntrinsicSize() {
        return ((SizeValue) this.intrinsicSize.getValue()).packedSize;
    }

    @Override
    public final void onDraw(DrawContextScope scope) {
        FilterValue filter = this.cachedSize;
        if (filter == null) {
            // A filter set through applyFilter takes precedence; otherwise the renderer's own
            // filter state is used.
            filter = (FilterValue) this.painterState.filterState.getValue();
        }
        if (((Boolean) this.isFlipped.getValue()).booleanValue() && scope.getLayoutDirection() == Direction.Rtl) {
            long center = scope.getCenter();
            DrawContextImpl drawContext = scope.getDrawContext();
            long savedSize = drawContext.getSize();
            drawContext.getCanvas().save();
            try {
                // mirror horizontally around the center for right-to-left layouts
                ((DelegateHolder) drawContext.transform).scale(-1.0f, 1.0f, center);
                this.painterState.draw(scope, this.alpha, filter);
            } finally {
                // restoreCanvas with the saved size runs in finally, so it happens even when
                // drawing throws.
                ComposeUtils.restoreCanvas(drawContext, savedSize);
            }
        } else {
            this.painterState.draw(scope, this.alpha, filter);
        }
        this.alphaState.getValue();
    }
}
