package unnamed;

import android.graphics.Canvas;

public abstract class CanvasHelper
{
	public static final Canvas sharedCanvas = new Canvas();

	/**
	 * Returns the platform canvas wrapped by the given canvas handle.
	 */
	public static final Canvas canvasOf(CanvasHandle canvas)
	{
		// Throws NullPointerException for null, and ClassCastException unless the handle is an
		// AndroidCanvasWrapper.
		canvas.getClass();
		return ((AndroidCanvasWrapper)canvas).nativeCanvas;
	}
}
