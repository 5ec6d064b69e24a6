/*
 * d() draws only between a() and f(), which set and clear the canvas; each call picks the min or
 * mag filter by comparing on-screen width with source width.
 */
package k2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import e2.f_2;

import j2.m_2;

import m2.c_2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's sprite batch: draws regions with Android's
 * Canvas into the frame. The projection maps the virtual screen onto -1..1, y up.
 */
public class a_2 {

	private final Matrix projection = new Matrix();
	private final Matrix toFrame = new Matrix();
	private final Paint paint = new Paint();
	private Canvas canvas;

	/** Sets the projection. */
	public void i(c_2 matrix) {
		this.projection.set(matrix);
	}

	/** Begins drawing into the frame. */
	public void a() {
		int width = f_2.b.getWidth();
		int height = f_2.b.getHeight();

		this.toFrame.set(this.projection);
		this.toFrame.postScale(width / 2f, -height / 2f);
		this.toFrame.postTranslate(width / 2f, height / 2f);
		this.canvas = f_2.b.canvas;
	}

	/** Ends drawing. */
	public void f() {
		this.canvas = null;
	}

	/** Blending off: what is drawn replaces what is under it. */
	public void c() {
		this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
	}

	/** Blending on. */
	public void e() {
		this.paint.setXfermode(null);
	}

	/** Draws the region at x, y (its lower left corner) with this size. */
	public void d(b_2 region, float x, float y, float width, float height) {
		RectF target = new RectF(x, y, x + width, y + height);
		this.toFrame.mapRect(target);

		m_2 texture = region.texture;
		m_2.a_2 filter = target.width() < region.b() ? texture.minFilter : texture.magFilter;
		this.paint.setFilterBitmap(filter == m_2.a_2.Linear);

		this.canvas.drawBitmap(texture.bitmap, region.source, target, this.paint);
	}
}
