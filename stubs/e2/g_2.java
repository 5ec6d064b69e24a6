package e2;

import android.content.res.AssetManager;

/**
 * Stand-in (stubs/, see README) for the 2D engine's files: handles on the application's assets.
 */
public class g_2 {

	private final AssetManager assets;

	public g_2(AssetManager assets) {
		this.assets = assets;
	}

	/** A handle on the asset at this path. */
	public h2.a_2 a(String path) {
		return new h2.a_2(this.assets, path);
	}
}
