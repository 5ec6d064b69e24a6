/*
 * Records an object's lower left corner twice, in position and as the origin of bounds, as two
 * separate objects built from the same x and y.
 */
package common;

import m2.e_2;
import m2.g_2;

/**
 * Something placed on the virtual screen: its lower left corner and its size.
 */
public class GameObject {

	public final g_2 position;
	public final e_2 bounds;

	public GameObject(float x, float y, float width, float height) {
		this.position = new g_2(x, y);
		this.bounds = new e_2(x, y, width, height);
	}
}
