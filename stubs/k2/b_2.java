/*
 * Holds the region as a pixel Rect.
 */
package k2;

import android.graphics.Rect;

import j2.m_2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's texture region.
 */
public class b_2 {

	public final m_2 texture;
	public final Rect source;

	public b_2(m_2 texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.source = new Rect(x, y, x + width, y + height);
	}

	/** Width. */
	public int b() {
		return this.source.width();
	}

	/** Height. */
	public int a() {
		return this.source.height();
	}
}
