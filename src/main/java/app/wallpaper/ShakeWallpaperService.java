/*
 * Supplies a new ShakeEngine, built with this service, from its a() override.
 */
package app.wallpaper;

import e2.b_2;

import g2.a_2;

/**
 * The live wallpaper service: runs a ShakeEngine.
 */
public class ShakeWallpaperService extends a_2 {

	@Override
	protected b_2 a() {
		return new ShakeEngine(this);
	}
}
