package app.wallpaper;

import common.GameObject;

import k2.a_2;
import k2.b_2;

import m2.g_2;

public class FullscreenSprite extends GameObject {

	public final g_2 origin;

	public FullscreenSprite(float x, float y, float width, float height) {

		super(x, y, width, height);
		this.origin = new g_2(x, y);

	}


	public void draw(a_2 spriteBatch, b_2 brush) {

		// Draws the brush at this sprite's position and size. The engine builds this sprite to
		// cover the whole virtual screen.
		spriteBatch.d( brush,  position.f, position.g, bounds.h, bounds.i );
	}


}
