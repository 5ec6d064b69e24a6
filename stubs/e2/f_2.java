package e2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's globals. g2.a_2's first wallpaper engine sets
 * them once for the service.
 */
public final class f_2 {

	/** Graphics: the surface's size, the frame time and the frame. */
	public static c_2 b;

	/** Audio. */
	public static a_2 c;

	/** Input: the accelerometer and the vibrator. */
	public static d_2 d;

	/** Files: the application's assets. */
	public static g_2 e;

	/** GL: clears the frame. */
	public static h_2 h;
}
