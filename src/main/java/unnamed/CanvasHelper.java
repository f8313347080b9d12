package unnamed;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

import android.graphics.Canvas;

public abstract class CanvasHelper
{
	public static final Canvas sharedCanvas = new Canvas();

	/**
	 * Returns the platform canvas wrapped by the given canvas handle.
	 */
	public static final Canvas canvasOf(androidx.compose.ui.graphics.Canvas canvas)
	{
		// Throws NullPointerException for null, and ClassCastException unless the handle is an
		// AndroidCanvas.
		canvas.getClass();
		return AndroidCanvas_androidKt.getNativeCanvas(canvas);
	}
}
