package e2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's application listener.
 */
public interface b_2 {

	/** Create: the surface exists for the first time. */
	void k();

	/** Resize: the surface has this size in pixels. */
	void i(int width, int height);

	/** Render one frame. */
	void q();

	/** Pause. */
	void e();

	/** Resume. */
	void j();

	/** Dispose. */
	void n();
}
