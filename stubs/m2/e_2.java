/*
 * f, g: position; h, i: size.
 */
package m2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's rectangle.
 */
public class e_2 {

	public float f;
	public float g;

	/** Width and height. */
	public float h;
	public float i;

	public e_2(float x, float y, float width, float height) {
		this.f = x;
		this.g = y;
		this.h = width;
		this.i = height;
	}
}
