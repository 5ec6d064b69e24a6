/*
 * Produces two PNGs for inspection by eye and asserts nothing. The wallpaper half repeats
 * ShakeEngineTest's start sequence, then lets frames run before saving the frame bitmap. The
 * settings half finds the activity through the service's meta-data, then measures, lays out and
 * draws its decor view itself at a known size.
 */
package app.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import e2.f_2;

/**
 * Starts the app in its host, Robolectric, as Android would: the wallpaper service and its engine
 * on a 480x800 portrait surface for about a second, then the settings activity as the wallpaper
 * picker opens it. Writes both screens to target/. It is the start, not a test: run it with
 * mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		WallpaperService service = Robolectric.setupService(ShakeWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		// Runs the frame posted at once, plus one every 16 ms up to 992 ms, 63 frames in all, each
		// posting the next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Saved from the bitmap the last frame drew into, before it was copied to the surface.
		write(f_2.b.frame, "wallpaper.png");

		// The wallpaper picker's settings button opens the activity that the wallpaper's meta-data names.
		ResolveInfo info = service.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		// GET_META_DATA lets WallpaperInfo read the wallpaper meta-data, which holds the settings
		// activity's name; the first matching service is used.
		Class<? extends Activity> settingsActivity = Class.forName(new WallpaperInfo(service, info).getSettingsActivity()).asSubclass(Activity.class);
		// setupActivity creates, starts and resumes the activity, so its fragment is in place
		// before the window is drawn.
		View settings = Robolectric.setupActivity(settingsActivity).getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Measuring and laying out at exactly 480x800 makes the view fill the bitmap, whatever
		// size it had before.
		settings.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		settings.layout(0, 0, 480, 800);
		settings.draw(new Canvas(screen));
		write(screen, "settings.png");
	}

	private static void write(Bitmap picture, String name) throws Exception {
		// The path is relative to the working directory, so target/ must already exist, as a Maven
		// build makes it, or the stream cannot be opened.
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file.getAbsolutePath());
	}
}
