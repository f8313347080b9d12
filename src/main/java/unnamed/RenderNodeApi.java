/*
 * Declares the operations a render-node backend must provide for one drawing layer. These cover
 * position and bounds, rotation, scale, translation and pivot, alpha, camera distance, shadow
 * elevation and colors, outline and clipping, blend mode, compositing strategy and render effect.
 * Drawing content is recorded through record and replayed onto a canvas through draw, and
 * discardDisplayList drops the recorded content.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface RenderNodeApi {
    LayerDefaults DEFAULTS = LayerDefaults.STANDARD;

    /**
     * Implementations that do not override this always report themselves as valid.
     */
    default boolean isValid() {
        return true;
    }

    void setRotationY(float rotationY);

    Matrix getMatrix();

    /**
     * Position and size come in separately, with the size passed as a single long.
     */
    void setPosition(int x, int y, long size);

    float getRotationX();

    void setRenderEffect(LayerEffect effect);

    void setRotationZ(float rotationZ);

    float getRotationY();

    float getRotationZ();

    void setCameraDistance(float distance);

    float getCameraDistance();

    int getCompositingStrategy();

    void setPivotOffset(long offset);

    long getSpotShadowColor();

    float getAlpha();

    void setAlpha(float alpha);

    void setScaleX(float scaleX);

    float getScaleX();

    void setScaleY(float scaleY);

    void setBounds(int left, int top, int right, int bottom);

    float getScaleY();

    void setTranslationX(float translationX);

    void setTranslationY(float translationY);

    long getAmbientShadowColor();

    void setAmbientShadowColor(long color);

    void setOutline(Outline outline, long size);

    void setShadowElevation(float elevation);

    void setCompositingStrategy(int strategy);

    float getTranslationX();

    void discardDisplayList();

    void record(Theme theme, Direction direction, LayerHandle layer, DrawBlock block);

    float getTranslationY();

    void draw(DrawCanvas canvas);

    void setClip(boolean clip);

    int getBlendMode();

    float getShadowElevation();

    LayerEffect getRenderEffect();

    void setBlendMode(int blendMode);

    void setRotationX(float rotationX);

    void setSpotShadowColor(long color);
}
