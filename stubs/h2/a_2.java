package h2;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in (stubs/, see README) for the 2D engine's file handle, on an asset.
 */
public class a_2 {

	private final AssetManager assets;
	public final String path;

	public a_2(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	/** The file's bytes. */
	public byte[] b() {
		try (InputStream in = this.assets.open(this.path)) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't read " + this.path, e);
		}
	}

	/** The file's length in bytes. */
	public long d() {
		return b().length;
	}
}
