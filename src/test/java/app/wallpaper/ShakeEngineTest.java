/*
 * Runs ShakeWallpaperService's engine under Robolectric with native graphics, calling the
 * WallpaperService.Engine callbacks in Android's order. It then advances the main looper in 16 ms
 * steps, each step drawing one frame. Shakes are sent as accelerometer events through the shadow
 * SensorManager, and settings change by committing to the same settings file the app writes.
 * Results are read from engine fields, SpeedSelector's brush, pixels of the frame bitmap in f_2.b,
 * and the shadow SoundPool and Vibrator.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.service.wallpaper.WallpaperService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import e2.f_2;

import j2.m_2;

/**
 * The wallpaper service runs ShakeEngine through the engine's callbacks and frames, fed the way
 * Android feeds it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShakeEngineTest {

	/**
	 * Expected colour wherever the default background shows; BLACK is expected outside the fitted
	 * picture while shaking.
	 */
	private static final int BACKGROUND = Color.rgb(46, 92, 138);

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Edits to this file stand for the user changing a setting, since the settings screen writes
	 * the same file.
	 */
	private final SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	private WallpaperService.Engine wallpaper;
	private ShakeEngine engine;

	@Before
	public void addAccelerometer() {
		// Robolectric's SensorManager has no accelerometer unless one is added, and the engine's
		// onCreate registers for the default one, so it is added before each start().
		shadowOf(this.sensors).addSensor(this.accelerometer);
	}

	/**
	 * Calls the callbacks in Android's order: onCreate, onSurfaceCreated, onSurfaceChanged with
	 * the pixel size, then onVisibilityChanged(true), which posts the first frame.
	 */
	private void start(int width, int height) {
		ShakeWallpaperService service = Robolectric.setupService(ShakeWallpaperService.class);
		this.wallpaper = service.onCreateEngine();
		this.wallpaper.onCreate(this.wallpaper.getSurfaceHolder());
		this.wallpaper.onSurfaceCreated(this.wallpaper.getSurfaceHolder());
		this.wallpaper.onSurfaceChanged(this.wallpaper.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		this.wallpaper.onVisibilityChanged(true);
		// idle() runs only tasks already due, so exactly the first frame is drawn; the next one is
		// posted 16 ms ahead and waits for frame().
		shadowOf(Looper.getMainLooper()).idle();
		// Read only now, because service.listener is set in the first engine's onCreate.
		this.engine = (ShakeEngine) service.listener;
	}

	private void frame() {
		// Moves the looper clock 16 ms, which runs the one frame the previous frame posted with a
		// 16 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** One accelerometer reading, more than 500 ms after the last counted shake unless soon. */
	private void reading(float x, float y, float z, boolean soon) {
		// The input listener only stores the latest values, so every frame sees this reading until
		// the zero reading replaces it.
		shadowOf(this.sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(this.accelerometer, new float[] {x, y, z}).build());
		// Pushed back after the event but before the frame, because the event itself only stores
		// values and the frame is where the reading can be compared with lastShake.
		if (!soon)
			this.engine.lastShake -= 501;
		frame();
		// Resetting to zero keeps one reading from counting again on later frames.
		shadowOf(this.sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(this.accelerometer, new float[] {0, 0, 0}).build());
	}

	private void shake() {
		// 12,10,5 is a reading that counts, while onlyStrongShakesMoreThan500MsApartCount shows
		// that 10,10,5 does not.
		reading(12, 10, 5, false);
	}

	private static void assertColor(int expected, int actual) {
		// Checks the four 8-bit channels one at a time, from shift 0 up, each within 6, with the
		// actual colour in hex as the message.
		for (int shift = 0; shift < 32; shift += 8)
			assertEquals(Integer.toHexString(actual), (expected >> shift) & 0xff, (actual >> shift) & 0xff, 6);
	}

	private static int pixel(int x, int y) {
		// The bitmap holds what the last frame drew, in surface pixels with y growing downward.
		return f_2.b.frame.getPixel(x, y);
	}

	private boolean soundPlayed() {
		// The sound keeps its SoundPool and file path, which the shadow pool needs to tell whether
		// that file was played.
		f2.a_2 sound = this.engine.textures.crackSound;
		return shadowOf(sound.pool).wasPathPlayed(sound.path);
	}

	private long vibration() {
		// Robolectric's shadow Vibrator gives the length of the last vibrate call, or 0 when there
		// has been none.
		return shadowOf((Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	/**
	 * Saves a solid-colour PNG named by its size in the cache directory and returns its file URI,
	 * the form load_custom holds; two calls with the same size overwrite the same file.
	 */
	private String picture(int width, int height, int color) throws Exception {
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(color);
		File file = new File(this.context.getCacheDir(), width + "x" + height + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return Uri.fromFile(file).toString();
	}

	@Test
	public void drawsTheCrackOverTheWholeScreen() {
		start(480, 800);

		// Start alone, with no settings written, is expected to reach Running with tile1 as the
		// brush.
		assertEquals(ShakeEngine.State.Running, this.engine.state);
		assertSame(this.engine.textures.tile1, SpeedSelector.selectedBrush);
		// Opposite corners of the 480x800 frame show the background, so it covers the whole
		// screen.
		assertColor(BACKGROUND, pixel(0, 0));
		assertColor(BACKGROUND, pixel(479, 799));
	}

	@Test
	public void shakesHideTheCrackAndBringItBackWithSoundAndVibration() {
		start(480, 800);

		// The first shake only hides the crack: shaking turns true, the brush becomes tile2 and no
		// sound plays yet.
		shake();
		assertTrue(this.engine.shaking);
		assertSame(this.engine.textures.tile2, SpeedSelector.selectedBrush);
		// The background's square is centered: 480x480 from y 160.
		assertColor(Color.BLACK, pixel(240, 150));
		// 150 and 650 lie 10 pixels outside the square's edges at 160 and 640 and must be black;
		// 170 and 630 lie 10 pixels inside them.
		assertColor(BACKGROUND, pixel(240, 170));
		assertColor(BACKGROUND, pixel(240, 630));
		assertColor(Color.BLACK, pixel(240, 650));
		assertFalse(soundPlayed());

		// The second counted shake ends shaking and is the one expected to play the crack sound
		// and vibrate for 100 ms.
		shake();
		assertFalse(this.engine.shaking);
		assertTrue(soundPlayed());
		assertEquals(100, vibration());
		// With shaking over, the background again covers y 150, outside the square.
		assertColor(BACKGROUND, pixel(240, 150));
	}

	@Test
	public void onlyStrongShakesMoreThan500MsApartCount() {
		start(480, 800);

		// A weaker reading (magnitude 15, against about 16.4 for shake()) must not count, even
		// with the 500 ms gap passed.
		reading(10, 10, 5, false);
		assertFalse(this.engine.shaking);

		shake();
		assertTrue(this.engine.shaking);

		// With soon true, lastShake stays put, so this strong reading falls within 500 ms of the
		// last counted shake; shaking staying true shows it was not counted.
		reading(12, 10, 5, true);
		assertTrue(this.engine.shaking);
	}

	@Test
	public void shakingStepsTheTypeAndWrapsOnlyWithTouchOn() {
		// Type 6 is committed before start, so the first shake is expected to wrap the type to 1
		// and the brush to tile1.
		this.settings.edit().putString("type", "6").commit();
		start(480, 800);

		shake();
		assertEquals(1, this.engine.speedType);
		assertSame(this.engine.textures.tile1, SpeedSelector.selectedBrush);
		shake();

		// Touch is switched off on the running engine, and the next shake is expected to leave the
		// type at 6 with tile6 as the brush.
		this.settings.edit().putBoolean("touch", false).commit();
		shake();
		assertEquals(6, this.engine.speedType);
		assertSame(this.engine.textures.tile6, SpeedSelector.selectedBrush);
	}

	@Test
	public void soundAndVibrationOnlyWhenTheirSettingsAreOn() {
		// Both are committed before start, so the engine has them off from the first frame.
		this.settings.edit().putBoolean("sound", false).putBoolean("vibration", false).commit();
		start(480, 800);

		shake();
		shake();
		// Two shakes make a full hide and return, and shaking false shows both counted, so the
		// lack of sound and vibration must come from the settings.
		assertFalse(this.engine.shaking);
		assertFalse(soundPlayed());
		assertEquals(0, vibration());
	}

	@Test
	public void changedSettingsReachTheRunningWallpaper() {
		start(480, 800);
		ShakeWallpaperTextures textures = this.engine.textures;

		// Indexed by type minus one, so type n is expected to select tile n.
		k2.b_2[] tiles = {textures.tile1, textures.tile2, textures.tile3, textures.tile4, textures.tile5, textures.tile6};
		for (int type = 1; type <= 6; type++) {
			this.settings.edit().putString("type", String.valueOf(type)).commit();
			// No frame runs between the commit and the check, so the brush must change as soon as
			// the setting is written.
			assertSame(tiles[type - 1], SpeedSelector.selectedBrush);
		}
		// An unknown type, here 7, is expected to fall back to tile1.
		SpeedSelector.applyType("7", textures);
		assertSame(textures.tile1, SpeedSelector.selectedBrush);

		// Smooth is on unless set, giving Linear magnification; unlike type, this change is
		// checked only after a frame has run.
		assertEquals(m_2.a_2.Linear, textures.itemTexture.magFilter);
		this.settings.edit().putBoolean("smooth", false).commit();
		frame();
		assertEquals(m_2.a_2.Nearest, textures.itemTexture.magFilter);

		this.settings.edit().putString("fps", "50").commit();
		// 50 fps gives a frameDelay of 20, matching 1000 / 50 milliseconds, with no frame needed.
		assertEquals(20, this.engine.frameDelay);

		this.settings.edit().putBoolean("touch", false).putBoolean("sound", false).putBoolean("vibration", false).commit();
		// All three flags arrive in one commit and must all reach the engine without a frame.
		assertFalse(this.engine.touchEnabled || this.engine.soundEnabled || this.engine.vibrationEnabled);
	}

	@Test
	public void customPictureIsRotatedFittedAndCenteredOrFallsBack() throws Exception {
		// A red 2000x1000 picture to be turned by 90 degrees, with all three custom settings
		// written before start.
		this.settings.edit().putBoolean("custom", true).putString("load_custom", picture(2000, 1000, Color.RED)).putInt("custom_orientation", 90).commit();
		start(480, 800);

		// Turned to 1000x2000, fitted into 1024x1024, then scaled to 400x800 at x 40.
		assertEquals(512, this.engine.textures.bgRegion.b());
		// 512 and 1024 come from fitSize(1000, 2000, 1024, 1024): the turned picture halved to fit
		// the 1024 square.
		assertEquals(1024, this.engine.textures.bgRegion.a());
		// The fitted picture is checked while shaking, when the background is drawn fitted rather
		// than over the whole screen.
		shake();
		// 400 pixels centred in 480 leave a 40-pixel black band, so x 30 is outside the picture
		// and x 50 inside it.
		assertColor(Color.BLACK, pixel(30, 400));
		assertColor(Color.RED, pixel(50, 400));

		// A load_custom of -1 is expected to bring back the default background after one frame,
		// whose region gives b() of 1.
		this.settings.edit().putString("load_custom", "-1").commit();
		frame();
		assertEquals(1, this.engine.textures.bgRegion.b());
		assertColor(BACKGROUND, pixel(240, 400));

		// A URI that cannot be read also falls back to the default, and is expected to switch
		// customEnabled off.
		this.settings.edit().putString("load_custom", "file:///missing.png").commit();
		frame();
		assertEquals(1, this.engine.textures.bgRegion.b());
		assertFalse(this.engine.customEnabled);
	}

	@Test
	public void customPictureStreamsAreClosed() throws Exception {
		// The bytes of a real 600x600 red PNG, so the content stream decodes like any picture.
		byte[] png = Files.readAllBytes(new File(Uri.parse(picture(600, 600, Color.RED)).getPath()).toPath());
		// streams[0] counts opens and streams[1] counts closes; slots in an array let the lambda
		// and the anonymous class update them.
		int[] streams = {0, 0};
		Uri uri = Uri.parse("content://pictures/1");
		// Every open gets a new stream, so any number of opens is counted and each must be matched
		// by a close.
		shadowOf(this.context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
			streams[0]++;
			return new ByteArrayInputStream(png) {
				@Override
				public void close() {
					streams[1]++;
				}
			};
		});
		this.settings.edit().putBoolean("custom", true).putString("load_custom", uri.toString()).commit();
		start(480, 800);

		assertEquals(600, this.engine.textures.bgRegion.b());
		// Equal counts mean every stream the engine opened was closed, however many it needed.
		assertEquals(streams[0], streams[1]);
	}

	@Test
	public void customPictureIsSampledByTheSmallerRatioWhenBothExceedOne() throws Exception {
		// A 480x640 screen takes a 512 texture: ratios 3 and 3 sample by 3, to 366x366.
		this.settings.edit().putBoolean("custom", true).putString("load_custom", picture(1100, 1100, Color.RED)).commit();
		start(480, 640);
		// 1100 / 3 rounded down is 366, which already fits in 512, so no further shrink follows.
		assertEquals(366, this.engine.textures.bgRegion.b());

		// Ratios 3 and 2 sample by 2, to 550x300, then fit into 512x279.
		this.settings.edit().putString("load_custom", picture(1100, 600, Color.RED)).commit();
		// The change is checked after one frame, as with the other load_custom changes.
		frame();
		assertEquals(512, this.engine.textures.bgRegion.b());
		// fitSize(550, 300, 512, 512) scales by min(0.931, 1.707) = 0.931, so 550 becomes 512 and
		// 300 becomes 279.3, rounded to 279.
		assertEquals(279, this.engine.textures.bgRegion.a());
	}

	@Test
	public void turningTheDeviceRebuildsTheSceneForTheNewShape() {
		start(480, 800);
		// In portrait the full-screen sprite spans the 480x800 virtual screen.
		assertEquals(480, this.engine.fullscreenSprite.bounds.h, 0);
		assertEquals(800, this.engine.fullscreenSprite.bounds.i, 0);

		// The +land qualifier makes the configuration report landscape, as it does before Android
		// resizes the surface to 800x480.
		RuntimeEnvironment.setQualifiers("+land");
		this.wallpaper.onSurfaceChanged(this.wallpaper.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
		frame();
		// After one frame the camera's viewport width j is expected to be 800 and the sprite to
		// span 800x480.
		assertEquals(800, this.engine.camera.j, 0);
		assertEquals(800, this.engine.fullscreenSprite.bounds.h, 0);
		assertEquals(480, this.engine.fullscreenSprite.bounds.i, 0);
		// 799,479 is the last pixel of the landscape frame, so the background fills the new shape.
		assertColor(BACKGROUND, pixel(799, 479));
	}
}
