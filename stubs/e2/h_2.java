package e2;

import android.graphics.Color;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in (stubs/, see README) for the 2D engine's GL: clearing fills the frame with the clear
 * colour.
 */
public class h_2 {

	private int clearColor = Color.BLACK;

	public void glClearColor(float red, float green, float blue, float alpha) {
		this.clearColor = Color.argb(alpha, red, green, blue);
	}

	public void glClear(int mask) {
		// Only the colour bit has an effect in this stub, filling the whole frame; OpenGL ES
		// glClear also clears the depth and stencil buffers when their bits are set.
		if ((mask & GL10.GL_COLOR_BUFFER_BIT) != 0)
			f_2.b.frame.eraseColor(this.clearColor);
	}
}
