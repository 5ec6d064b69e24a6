/*
 * Shared static state for the virtual screen, plus two pure sizing helpers. The setters only store
 * values, and the getters swap the landscape-form size when not landscape. fitSize hands to
 * scaleSize only when the source exceeds a bound.
 */
package common;

import android.graphics.Point;

/**
 * The virtual screen that the camera and sprites use, and the size math that fits pictures into
 * it. The virtual size is given in its landscape form and turned with the device.
 */
public class ScreenMetrics {

	/**
	 * Starts false, so until setLandscape(true) is called the getters report the portrait form.
	 */
	public static boolean landscape = false;

	public static int rotation = 0;

	private static int virtualWidth = 800;
	private static int virtualHeight = 480;


	/**
	 * Takes the landscape form, longer side first, for the getters to be right; both values are
	 * stored unchecked.
	 */
	public static void setVirtualSize(int width, int height) {
		virtualWidth = width;
		virtualHeight = height;
	}

	public static void setLandscape(boolean isLandscape) {
		landscape = isLandscape;
	}

	public static void setRotation(int displayRotation) {
		rotation = displayRotation;
	}

	/**
	 * The virtual width in the current orientation: 800 in landscape and 480 in portrait.
	 */
	public static int getWidth() {
		return landscape ? virtualWidth : virtualHeight;
	}

	public static int getHeight() {
		return landscape ? virtualHeight : virtualWidth;
	}


	/**
	 * Scales width x height up or down, keeping its aspect ratio, to the largest size that fits in
	 * maxWidth x maxHeight. Example: 4x3 in 800x480 gives 640x480.
	 */
	public static Point scaleSize(int width, int height, int maxWidth, int maxHeight) {
		// The smaller ratio keeps both sides within bounds, and float division avoids integer
		// truncation. Example: 2000x1000 in 480x800 gives ratios 0.24 and 0.8, so the scale is
		// 0.24 and the result is 480x240.
		float scale = Math.min(maxWidth / (float) width, maxHeight / (float) height);
		return new Point(Math.round(width * scale), Math.round(height * scale));
	}

	/**
	 * Shrinks width x height, keeping its aspect ratio, until it fits in maxWidth x maxHeight. A
	 * size that already fits is returned as it is.
	 */
	public static Point fitSize(int width, int height, int maxWidth, int maxHeight) {
		// A side equal to its bound counts as fitting, so such a size is never rescaled.
		if (width <= maxWidth && height <= maxHeight)
			return new Point(width, height);

		return scaleSize(width, height, maxWidth, maxHeight);
	}
}
