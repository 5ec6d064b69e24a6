/*
 * Converts only on a config mismatch; mipmaps are only a Bitmap flag.
 */
package l2;

import android.graphics.Bitmap;

import j2.k_2;
import j2.n_2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's texture data made from a pixmap.
 */
public class i_2 implements n_2 {

	private final k_2 pixmap;
	private final k_2.c_2 format;
	private final boolean useMipMaps;
	private final boolean disposePixmap;

	public i_2(k_2 pixmap, k_2.c_2 format, boolean useMipMaps, boolean disposePixmap) {
		this.pixmap = pixmap;
		this.format = format;
		this.useMipMaps = useMipMaps;
		this.disposePixmap = disposePixmap;
	}

	/** The pixmap's image, converted to the format when one is given. */
	@Override
	public Bitmap a() {
		Bitmap image = this.pixmap.bitmap;

		if (this.format != null && image.getConfig() != this.format.config) {
			image = image.copy(this.format.config, false);
			if (this.disposePixmap)
				this.pixmap.bitmap.recycle();
		}

		image.setHasMipMap(this.useMipMaps);
		return image;
	}
}
