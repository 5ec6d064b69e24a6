package j2;

import m2.c_2;
import m2.h_2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's orthographic camera.
 */
public class j_2 {

	/** Position: the point at the centre of the viewport. */
	public final h_2 a = new h_2();

	/** Viewport width and height. */
	public float j;
	public float k;

	/** Combined matrix: maps the viewport onto -1..1 on both axes, y up. */
	public final c_2 f = new c_2();

	public j_2(float viewportWidth, float viewportHeight) {
		this.j = viewportWidth;
		this.k = viewportHeight;
	}

	/** Updates the combined matrix from the position and the viewport. */
	public void a() {
		this.f.setTranslate(-this.a.f, -this.a.g);
		this.f.postScale(2 / this.j, 2 / this.k);
	}
}
