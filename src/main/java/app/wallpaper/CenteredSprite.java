/*
 * Draws a supplied brush through the sprite batch at its own position and size; origin keeps the
 * construction x and y.
 */
package app.wallpaper;

import common.GameObject;

import k2.a_2;
import k2.b_2;

import m2.g_2;

public class CenteredSprite extends GameObject {

	public final g_2 origin;

	public CenteredSprite(float x, float y, float width, float height) {

		super(x, y, width, height);

		this.origin = new g_2(x, y);

	}


	public void draw(a_2 spriteBatch, b_2 brush) {
		spriteBatch.d(  brush,  position.f, position.g, bounds.h, bounds.i );
	}

}
