/*
 * Turns an asset into texture data, decoding the file only when no pixmap is supplied.
 */
package common;

import h2.a_2;

import j2.k_2;

import l2.i_2;

/**
 * Texture data for an asset image: the pixmap when one is given, else the image read from the
 * file. The last argument is kept as the callers pass it; the asset is read as a plain image.
 */
public class AssetTextureData extends i_2 {

	public AssetTextureData(a_2 file, k_2 pixmap, k_2.c_2 format, boolean useMipMaps, int key) {
		// The final flag sent up is true exactly when the pixmap was decoded here from file, and
		// false for a caller's pixmap.
		super(pixmap != null ? pixmap : new k_2(file), format, useMipMaps, pixmap == null);
	}
}
