package m2;

import android.graphics.Matrix;

/**
 * Stand-in (stubs/, see README) for the 2D engine's matrix, here Android's 2D Matrix.
 */
public class c_2 extends Matrix {
}
