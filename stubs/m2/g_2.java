/*
 * Fields: x, y.
 */
package m2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's two-component vector.
 */
public class g_2 {

	public float f;
	public float g;

	public g_2(float x, float y) {
		this.f = x;
		this.g = y;
	}
}
