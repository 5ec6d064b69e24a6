/*
 * i() sets components, chainably.
 */
package m2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's three-component vector.
 */
public class h_2 {

	public float f;
	public float g;
	public float h;

	/** Sets the components. */
	public h_2 i(float x, float y, float z) {
		this.f = x;
		this.g = y;
		this.h = z;
		return this;
	}
}
