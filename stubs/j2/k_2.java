package j2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in (stubs/, see README) for the 2D engine's pixmap: a decoded image.
 */
public class k_2 {

	/** Pixel formats. */
	public enum c_2 {
		RGB565(Bitmap.Config.RGB_565);

		public final Bitmap.Config config;

		c_2(Bitmap.Config config) {
			this.config = config;
		}
	}

	public final Bitmap bitmap;

	/** Decodes encoded image bytes (PNG, JPEG, ...). */
	public k_2(byte[] encoded, int offset, int length) {
		this.bitmap = BitmapFactory.decodeByteArray(encoded, offset, length);
		if (this.bitmap == null)
			throw new RuntimeException("Couldn't decode the image");
	}

	public k_2(h2.a_2 file) {
		this(file.b());
	}

	private k_2(byte[] encoded) {
		this(encoded, 0, encoded.length);
	}
}
