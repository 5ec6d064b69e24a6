package e2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Stand-in (stubs/, see README) for the 2D engine's graphics. The frame is a Bitmap of the
 * surface's size that the sprite batch draws into through the canvas.
 */
public class c_2 {

	public Bitmap frame;
	public Canvas canvas;

	private long lastFrame = 0;
	private float delta = 0;

	public int getWidth() {
		return this.frame.getWidth();
	}

	public int getHeight() {
		return this.frame.getHeight();
	}

	/** Seconds since the last frame. */
	public float a() {
		return this.delta;
	}

	/** Starts a frame. */
	public void startFrame() {
		long now = System.nanoTime();
		this.delta = this.lastFrame == 0 ? 0 : (now - this.lastFrame) / 1e9f;
		this.lastFrame = now;
	}
}
