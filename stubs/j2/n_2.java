package j2;

import android.graphics.Bitmap;

/**
 * Stand-in (stubs/, see README) for the 2D engine's texture data: what a texture is made from.
 */
public interface n_2 {

	/** The image, in the data's format. */
	Bitmap a();
}
