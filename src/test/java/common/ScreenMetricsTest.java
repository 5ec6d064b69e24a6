/*
 * Checks ScreenMetrics' sizing helpers with worked sizes, and its swap of the virtual size by
 * orientation.
 */
package common;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;

public class ScreenMetricsTest {

	@Test
	public void scaleSizeGivesTheLargestSizeThatFits() {
		// 5x4 in 800x480 has ratios 160 and 120, so 120 gives 600x480; 2000x1000 in 480x800 is
		// limited by width, at 0.24.
		assertEquals(new Point(600, 480), ScreenMetrics.scaleSize(5, 4, 800, 480));
		assertEquals(new Point(480, 240), ScreenMetrics.scaleSize(2000, 1000, 480, 800));
	}

	@Test
	public void fitSizeOnlyShrinks() {
		assertEquals(new Point(300, 200), ScreenMetrics.fitSize(300, 200, 512, 512));
		// 300x200 is within 512x512 and is kept; 1000x2000 is too tall and halves to 512x1024.
		assertEquals(new Point(512, 1024), ScreenMetrics.fitSize(1000, 2000, 1024, 1024));
	}

	@Test
	public void sizesFollowTheOrientation() {
		// The fields are static and shared by every test in the JVM, so the size is set here
		// rather than assumed.
		ScreenMetrics.setVirtualSize(800, 480);

		ScreenMetrics.setLandscape(true);
		assertEquals(new Point(800, 480), new Point(ScreenMetrics.getWidth(), ScreenMetrics.getHeight()));

		ScreenMetrics.setLandscape(false);
		assertEquals(new Point(480, 800), new Point(ScreenMetrics.getWidth(), ScreenMetrics.getHeight()));
	}
}
