/*
 * Keeps one layer of a ComposeHostView in step with its RenderOwner. It stores the layer's size,
 * pivot, density and direction, builds the transform and its inverse from the owner's render node,
 * and tracks whether a redraw is pending. setSize only stores the value and invalidates the layer,
 * which puts it on the host's dirty list or on a postponed list. drawLayer later pushes the stored
 * values to the owner, records the content and clears the flag.
 */
package unnamed;

import android.view.ViewParent;

import kotlin.jvm.functions.Function0;

public final class RenderLayer implements LayerHandle {

    public RenderOwner owner;
    public final LayerConfig layerConfig;
    public final ComposeHostView view;
    public DrawCallback outline;
    public Function0 clipPath;
    public final GraphicsState graphicsState;
    /**
     * Change it only through setInvalidated, which keeps the host's dirty lists in step with it.
     */
    public boolean invalidated;
    /**
     * Once true, invalidateLayer no longer touches the view or the flag.
     */
    public boolean released;
    public final DrawListener drawListener;
    public long size;
    public boolean clipEnabled;
    public final float[] matrix;
    public boolean matrixDirty;
    public boolean inverseDirty;
    public float[] inverseMatrix;
    /**
     * Packed float fractions that drawLayer multiplies by the layer width and height.
     * TransformPivot.CENTER leaves the owner's pivot alone.
     */
    public long pivot;

    public ScreenDensity density;

    public SecureStorage density2;

    public LayoutDir transformOrigin;

    public int layerFlags;

    /**
     * updateMatrix sets this to whether the rebuilt matrix is the identity. While it is true,
     * getInverseMatrix hands back the matrix itself.
     */
    public boolean visible;

    public RenderLayer(RenderOwner owner, LayerConfig layerConfig, ComposeHostView view, DrawCallback outline, Function0 clipPath) {
        this.owner = owner;
        this.layerConfig = layerConfig;
        this.view = view;
        this.outline = outline;
        this.clipPath = clipPath;
        // both packed halves set to Int.MAX_VALUE
        this.size = 9223372034707292159L;
        this.matrix = MatrixMath.create();
        this.density = FileLocator.defaultDensity();
        this.transformOrigin = LayoutDir.Ltr;
        this.graphicsState = new GraphicsState();
        this.pivot = TransformPivot.CENTER;
        this.visible = true;
        this.drawListener = new DrawListener(this, (byte) 3);
    }

    /**
     * Returns null when the transform has no inverse. While inverseDirty is clear, the cache is
     * returned as is. Otherwise updateMatrix runs first: an identity transform is returned
     * directly, and any other is inverted into the cache.
     */
    public final float[] getInverseMatrix() {
        float[] matrix = inverseMatrix;
        if (matrix == null) {
            matrix = MatrixMath.create();
            inverseMatrix = matrix;
        }
        if (!inverseDirty) {
            if (Float.isNaN(matrix[0])) {
                return null;
            }
        } else {
            this.inverseDirty = false;
            float[] transform = updateMatrix();
            if (visible) {
                return transform;
            }
            if (!FlowDistinct.invertTo(transform, matrix)) {
                // NaN marks a matrix that cannot be inverted
                matrix[0] = Float.NaN;
                return null;
            }
        }
        return matrix;
    }

    /**
     * Rebuilds matrix only while matrixDirty is set, using the pivot and the render node's
     * translation, rotations and scales. It then clears the flag so later calls reuse the result.
     */
    public final float[] updateMatrix() {
        boolean dirty = matrixDirty;
        float[] matrix = this.matrix;
        if (dirty) {
            RenderOwner owner = this.owner;
            // The mask below clears the sign bit of both packed halves, so the test ignores the
            // sign of either coordinate.
            long packedPivot = owner.pivotOffset;
            RenderNodeApi graphicsLayer = owner.renderNode;
            // an unspecified pivot falls back to the centre of the layer
            if ((0x7fffffff7fffffffL & packedPivot) == 9205357640488583168L) {
                packedPivot = PackedUtils.toCenterOffset(SizeUtils.toSize(size));
            }
            float px = Float.intBitsToFloat((int) (packedPivot >> 32));
            float py = Float.intBitsToFloat((int) (packedPivot & 4294967295L));
            float tx = graphicsLayer.getTranslationX();
            float ty = graphicsLayer.getTranslationY();
            float rotX = graphicsLayer.getRotationX();
            float rotY = graphicsLayer.getRotationY();
            float rotZ = graphicsLayer.getRotationZ();
            float sx = graphicsLayer.getScaleX();
            float sy = graphicsLayer.getScaleY();
            MatrixMath.setPivotedTransform(this.matrix, px, py, tx, ty, rotX, rotY, rotZ, sx, sy, 1040);
            matrixDirty = false;
            visible = MatrixUtils.isIdentity(matrix);
        }
        return matrix;
    }

    /**
     * Does nothing when already invalidated or released, so the host view is invalidated once
     * until drawLayer clears the flag.
     */
    public final void invalidateLayer() {
        if (!invalidated && !released) {
            view.invalidate();
            setInvalidated(true);
        }
    }

    /**
     * A changed origin becomes owner.topLeft and moves the render node, keeping the owner's size.
     * The view's parent, if any, is notified even when the origin is unchanged. The layer is not
     * marked invalidated.
     */
    public final void setTransformOrigin(long origin) {
        boolean tracking = ComposeHostView.isLayerTrackingEnabled();
        ComposeHostView view = this.view;
        if (tracking) {
            view.trackLayerChange(-4.0F);
        }
        RenderOwner owner = this.owner;
        if (!PackedIntOffset.areEqual(owner.topLeft, origin)) {
            owner.topLeft = origin;
            long ownerSize = owner.size;
            owner.renderNode.setPosition((int) (origin >> 32), (int) (origin & 4294967295L), ownerSize);
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(view, view);
        }
    }

    /**
     * The new size is only stored here; it reaches the owner's render node in drawLayer.
     */
    public final void setSize(long size0) {
        if (PackedSize.areEqual(size0, size)) {
            return;
        }
        if (ComposeHostView.isLayerTrackingEnabled()) {
            this.view.trackLayerChange(-4.0F);
        }
        this.size = size0;
        invalidateLayer();
    }

    /**
     * While the host is drawing, a marked layer goes to postponedDirtyLayers, which is created on
     * first need, and dirtyLayers is left untouched. Clearing the flag removes the layer from both
     * lists, but only when the host is not drawing.
     */
    public final void setInvalidated(boolean value) {
        if (value != invalidated) {
            this.invalidated = value;
            ComposeHostView hostView = this.view;
            LayerList dirtyLayers = hostView.dirtyLayers;
            boolean drawing = hostView.isDrawingContent;
            if (value) {
                if (!drawing) {
                    dirtyLayers.add(this);
                } else {
                    LayerList postponed = hostView.postponedDirtyLayers;
                    if (postponed == null) {
                        postponed = new LayerList();
                        hostView.postponedDirtyLayers = postponed;
                    }

                    postponed.add(this);
                }
            } else if (!drawing) {
                dirtyLayers.remove(this);

                dirtyLayers = hostView.postponedDirtyLayers;
                if (dirtyLayers != null) {
                    dirtyLayers.remove(this);
                }
            }
        }

    }

    /**
     * Does nothing unless the layer is invalidated, and clears the flag only after recording.
     */
    public final void drawLayer() {
        ComposeHostView.isLayerTrackingEnabled();
        if (this.invalidated) {
            // This runs before owner.size is updated below, so a non-centre pivot is recomputed
            // only when the size has changed. For example, fractions 0.25 and 1 on a 200 by 100
            // layer give an offset of 50, 100.
            if (!TransformPivot.areEqual(pivot, TransformPivot.CENTER) && !PackedSize.areEqual(this.owner.size, this.size)) {
                RenderOwner owner = this.owner;
                float x = Float.intBitsToFloat((int) (pivot >> 32)) * (int) (this.size >> 32);
                float y = Float.intBitsToFloat((int) (pivot & 4294967295L)) * (int) (this.size & 4294967295L);
                long packedX = Float.floatToRawIntBits(x);
                long pivotOffset = Float.floatToRawIntBits(y) & 4294967295L | packedX << 32;
                if (!PackedOffset.areEqual(owner.pivotOffset, pivotOffset)) {
                    owner.pivotOffset = pivotOffset;
                    owner.renderNode.setPivotOffset(pivotOffset);
                }
            }

            RenderOwner owner = this.owner;
            ScreenDensity density0 = this.density;
            LayoutDir direction = this.transformOrigin;
            long layerSize = this.size;
            long currentSize = owner.size;
            RenderNodeApi nodeApi = owner.renderNode;
            // The node keeps topLeft but takes the new size. An outlineTopLeft equal to the marker
            // value used in the pivot test marks the outline dirty and rebuilds it.
            if (!PackedSize.areEqual(currentSize, layerSize)) {
                owner.size = layerSize;
                long topLeft = owner.topLeft;
                nodeApi.setPosition((int) (topLeft >> 32), (int) (0xFFFFFFFFL & topLeft), layerSize);
                if (owner.outlineTopLeft == 9205357640488583168L) {
                    owner.outlineDirty = true;
                    owner.updateOutline();
                }
            }

            owner.density = density0;
            owner.layoutDirection = direction;
            owner.drawListener = this.drawListener;
            nodeApi.record(density0, direction, owner, owner.recordCallback);

            this.setInvalidated(false);
        }
    }
}
