package g2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's live wallpaper listener.
 */
public interface r_2 {

	/** The wallpaper's offsets, as WallpaperService.Engine.onOffsetsChanged gives them. */
	void b(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);

	/** Whether the wallpaper runs as a preview. */
	void h(boolean isPreview);

	/** An icon dropped on the home screen. */
	void f(int x, int y);
}
