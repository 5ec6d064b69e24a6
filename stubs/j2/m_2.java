package j2;

import android.graphics.Bitmap;

import l2.i_2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's texture: a Bitmap and its filters.
 */
public class m_2 {

	/** Texture filters. */
	public enum a_2 {
		Nearest,
		Linear;
	}

	public final Bitmap bitmap;
	public a_2 minFilter = a_2.Nearest;
	public a_2 magFilter = a_2.Nearest;

	public m_2(n_2 data) {
		this.bitmap = data.a();
	}

	public m_2(h2.a_2 file, boolean useMipMaps) {
		this(new i_2(new k_2(file), null, useMipMaps, true));
	}

	/** Disposes the texture. */
	public void k() {
		this.bitmap.recycle();
	}

	/** Sets the filters used when the texture is drawn smaller and larger. */
	public void c(a_2 min, a_2 mag) {
		this.minFilter = min;
		this.magFilter = mag;
	}
}
