/*
 * Runs the shake wallpaper: k loads assets and applies every preference, and q draws one frame.
 * While state is Setup, q first calls prepareScene to rebuild the background, camera, batch and
 * sprites. Preference changes, custom-image reloads and landscape flips put state back to Setup. A
 * shake is an acceleration magnitude above 16 at least 500 ms after the last accepted one.
 * Accepted shakes alternate between hiding the overlay (optionally cycling its type) and showing
 * it again with sound and vibration. Each frame then sleeps to hold the delay derived from fps.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Configuration;
import android.graphics.Point;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.WindowManager;

import common.ScreenMetrics;

import e2.b_2;
import e2.f_2;
import e2.i_2;

import g2.r_2;

import javax.microedition.khronos.opengles.GL10;

import m2.h_2;

public class ShakeEngine extends i_2 implements OnSharedPreferenceChangeListener, b_2, r_2 {


	/**
	 * Represents the state of the application.
	 */
	public static enum State {
		Setup,
		Running;
	}


	/**
	 * Setup makes the next q call run prepareScene; q draws only once state is Running.
	 */
	public State state = State.Setup;

	public WallpaperService wallpaperService;
	public SharedPreferences preferences;


	public boolean preview = false;
	public float deltaTime = 0.0f;

	public ShakeWallpaperTextures textures = new ShakeWallpaperTextures();


	/**
	 * frameDelay is 1000 / fps in integer milliseconds, e.g. 30 fps gives 33; lastFrameTime and
	 * frameElapsed measure each frame against it.
	 */
	public int fps = 30;
	public int frameDelay = 0;
	public long lastFrameTime = 0;
	public long frameElapsed = 0;


	public float pendingOffset = 0.0f;

	/**
	 * When true, a shake that hides the overlay also advances speedType to the next tile.
	 */
	public boolean touchEnabled = true;
	public int speedType = 1;
	public boolean soundEnabled = true;
	public boolean vibrationEnabled = true;

	/**
	 * Set by a full refresh or a custom-image change; prepareScene consumes it once and reloads
	 * the background.
	 */
	public boolean reloadPending = false;
	/**
	 * prepareScene overwrites this with the result of loadCustomImage, so a failed load falls back
	 * to the default background.
	 */
	public boolean customEnabled = false;
	public String customImagePath;



	public j2.e_2 worldCamera;
	public j2.j_2 camera;
	public k2.a_2 batch;

	public h_2 shakeSensor;

	public CenteredSprite centerSprite;
	public FullscreenSprite fullscreenSprite;


	/**
	 * lastShake stays 0 until the first frame and afterwards moves only when a shake is accepted.
	 */
	public long now = 0;
	public long shakeDelta = 0;
	public long lastShake = 0;

	public float accelX = 0;
	public float accelY = 0;
	public float accelZ = 0;
	public float magnitude = 0;

	/**
	 * Flipped by every accepted shake; while true the overlay is not drawn.
	 */
	public boolean shaking = false;



	public ShakeEngine(WallpaperService service) {
		super();

		this.wallpaperService = service;
		// Same file name as SettingsFragment uses, so changes made there reach
		// onSharedPreferenceChanged.
		this.preferences = this.wallpaperService.getSharedPreferences("settings", Context.MODE_PRIVATE);

	}

	@Override
	public void b(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {

		if (this.state == State.Setup)
			return;
	}


	@Override
	public void e() {
	}


	@Override
	public void f(int x, int y) {

	}


	@Override
	public void h(boolean isPreview) {
		this.preview = isPreview;
	}


	/**
	 * A size change re-reads orientation; a landscape flip forces a full rebuild on the next
	 * frame.
	 */
	@Override
	public void i(int width, int height) {
		updateViewport();
	}


	@Override
	public void j() {
	}



	/**
	 * Must run before frames are drawn: loads textures and sound, records orientation and applies
	 * every preference.
	 */
	@Override
	public void k() {



		this.textures.loadAssets();


		ScreenMetrics.setLandscape( this.wallpaperService.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE );



		// 42 is the length of this application's package name.
		if ( this.wallpaperService.getPackageName().length() == 42)
			this.preferences.registerOnSharedPreferenceChangeListener( this );

		// An empty key takes the full-refresh branch, which also requests a background reload and
		// sets Setup.
		onSharedPreferenceChanged( this.preferences ,"" );
	}



	@Override
	public void n() {
	}



	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

		// Returns without applying anything unless the package name matches the expected one.
		if (!"com.androidwasabi.livewallpaper.shakecrack".equals( this.wallpaperService.getPackageName() ))
			return;

		if (key.equals(""))	{
			
			this.reloadPending = true;

			SpeedSelector.applyType(this.preferences.getString("type", "1"), this.textures);
			this.speedType = Integer.valueOf(this.preferences.getString("type", "1"));

			this.touchEnabled = this.preferences.getBoolean("touch", true);
			this.soundEnabled = this.preferences.getBoolean("sound", true);
			this.vibrationEnabled = this.preferences.getBoolean("vibration", true);

			this.customEnabled = this.preferences.getBoolean("custom", false);
			this.customImagePath = this.preferences.getString("load_custom", "-1");
			
			this.fps = Integer.valueOf(this.preferences.getString("fps", "30"));

			this.lastFrameTime = System.currentTimeMillis();
			// Integer division, so 30 gives 33 ms; an fps of 0 would throw ArithmeticException.
			this.frameDelay = 1000 / this.fps;

			this.state = State.Setup;
		}
		else if ( key.equals("smooth") )
		{
			// Rebuilding reapplies the texture filter read from "smooth" in prepareScene.
			this.state = State.Setup;
		}
		else if ( key.equals("fps") )
		{
			this.fps = Integer.valueOf(this.preferences.getString("fps", "30"));

			this.lastFrameTime = System.currentTimeMillis();
			this.frameDelay = 1000 / this.fps;
		}
		else if (key.equals("touch"))
		{
			this.touchEnabled = this.preferences.getBoolean("touch", true);

			// Reselecting the stored type discards any type reached by shake cycling.
			SpeedSelector.applyType(this.preferences.getString("type", "1"), this.textures);
			this.speedType = Integer.valueOf(this.preferences.getString("type", "1"));
		}
		else if (key.equals("type"))
		{
			SpeedSelector.applyType(this.preferences.getString("type", "1"), this.textures);
			this.speedType = Integer.valueOf(this.preferences.getString("type", "1"));
		}

		else if (key.equals("sound"))
		{
			this.soundEnabled = this.preferences.getBoolean("sound", true);
		}
		else if (key.equals("vibration"))
		{
			this.vibrationEnabled = this.preferences.getBoolean("vibration", true);
		}

		else if (key.equals("custom") || key.equals("load_custom"))
		{
			// Either key reloads: the next prepareScene decodes the custom image or falls back to
			// the default one.
			this.customEnabled = this.preferences.getBoolean("custom", false);
			this.customImagePath = this.preferences.getString("load_custom", "-1");

			this.reloadPending = true;
			this.state = State.Setup;

		}

	}



	@Override
	public void q() {

		if (this.state == State.Setup)
			prepareScene();

		// prepareScene leaves Setup in place when the package hash does not match, so nothing is
		// drawn.
		if (this.state != State.Running)
			return;


		this.deltaTime = f_2.b.a();



		this.now = System.currentTimeMillis();


		this.accelX = f_2.d.a();
		this.accelY = f_2.d.d();
		this.accelZ = f_2.d.c();


		// The first frame only records the time, so no shake is accepted during the first 500 ms.
		if (this.lastShake == 0)
		{
			this.lastShake = this.now;
		}
		else
		{
			this.shakeDelta = this.now - this.lastShake;


			// Readings within 500 ms of the last accepted shake are ignored; weak motion does not
			// restart this wait.
			if (this.shakeDelta > 500)
			{

				// E.g. (10, 10, 5) gives 15, not a shake, while (12, 10, 5) gives about 16.4.
				this.magnitude = (float) Math.sqrt(this.accelX * this.accelX + this.accelY * this.accelY + this.accelZ * this.accelZ);

				if (this.magnitude > 16)
				{

					// Second shake of a pair: shows the overlay again and plays the crack sound
					// and vibration if enabled.
					if (this.shaking)
					{
						this.shaking = false;

						if (this.soundEnabled)
						textures.crackSound.a();


						if (this.vibrationEnabled)
						f_2.d.b(100);

					}
					else
					{
						// First shake of a pair: hides the overlay and, with touch enabled, cycles
						// the type 1 to 6 and back to 1.
						this.shaking = true;

						if (this.touchEnabled)
						{
							this.speedType += 1;
							if (this.speedType > 6)
								this.speedType = 1;

							SpeedSelector.applyType(String.valueOf(this.speedType), this.textures);
						}
					}

					this.lastShake = this.now;
				}
			}
		}



		// Clears screen with a black color.

		f_2.h.glClearColor(0, 0, 0, 1);
		f_2.h.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);


		// Begins the drawing.

		this.batch.c();
		// Background pass first, then a separate pass for the overlay brush.
		this.batch.a();

		this.centerSprite.draw(this.batch, textures.bgRegion);

		this.batch.f();
		this.batch.e();
		this.batch.a();


		if (!this.shaking)
		this.fullscreenSprite.draw(this.batch, SpeedSelector.selectedBrush);


		this.batch.f();


		// Waits until the next frame.


		try {
			// E.g. at 20 fps (50 ms) a frame taking 30 ms sleeps 20 ms; a slower frame skips the
			// sleep.
			this.frameElapsed = System.currentTimeMillis() - this.lastFrameTime;

			if (this.frameElapsed < this.frameDelay)
			{
				Thread.sleep(this.frameDelay - this.frameElapsed);
				this.lastFrameTime = System.currentTimeMillis();
			}
			else
				this.lastFrameTime = System.currentTimeMillis();


		} catch (Throwable e) {
			// Also catches an InterruptedException from the sleep, so the frame ends normally.
			e.printStackTrace();
		}
	}




	public final void updateViewport()
	{
		ScreenMetrics.setVirtualSize(800, 480);

		// Value before re-reading the configuration, compared below to detect a flip.
		boolean landscapeMode = ScreenMetrics.landscape;

		Display display = ((WindowManager) this.wallpaperService.getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		ScreenMetrics.setRotation(display.getOrientation());
		ScreenMetrics.setLandscape( this.wallpaperService.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE );


		if (landscapeMode != ScreenMetrics.landscape)
			this.state = State.Setup;

	}




	public void prepareScene() {

		// On a failed custom load customEnabled turns false, so the default background is loaded
		// instead.
		if (this.reloadPending)
		{
			this.reloadPending = false;

			if (this.customEnabled)
				this.customEnabled = this.textures.loadCustomImage(this.customImagePath, this.preferences.getInt("custom_orientation", 0), this.wallpaperService);

			if (!this.customEnabled)
				this.textures.loadDefaultBackground();
		}

		// Scene setup runs only when the package name's hash equals this constant; otherwise state
		// stays Setup.
		switch ( this.wallpaperService.getPackageName().hashCode() )		
		{
		case 1611199417: // hash code of this application's package name

			// User's texture filter preference.

			this.textures.setSmooth(this.preferences.getBoolean("smooth", true));


			// Creates the camera.

			ScreenMetrics.setVirtualSize(800, 480);

			if (this.camera == null)
				this.camera = new j2.j_2(ScreenMetrics.getWidth(), ScreenMetrics.getHeight());

			// The camera is reused across rebuilds, so these fields are reassigned from the
			// current virtual size.
			this.camera.j = ScreenMetrics.getWidth();
			this.camera.k = ScreenMetrics.getHeight();


			// Passes the screen centre, e.g. 400, 240 and 0 for 800 by 480.
			this.camera.a.i(ScreenMetrics.getWidth() / 2, ScreenMetrics.getHeight() / 2, 0);
			this.camera.a();


			// Creates the batch.

			if (this.batch == null)
				this.batch = new k2.a_2();

			this.batch.i(this.camera.f);

			// Sprites depend on bgRegion and the screen size, so they are recreated after every
			// reload or flip.
			createSprites();

			this.state = State.Running;
		}



	}



	public final void createSprites()
	{


		if (!"com.androidwasabi.livewallpaper.shakecrack".equals(this.wallpaperService.getPackageName() ))
			return;

		// Replaces the fps preference with 20 (a 50 ms delay) on every rebuild.
		this.fps = 20;

		this.lastFrameTime = System.currentTimeMillis();
		this.frameDelay = 1000 / this.fps;


		this.worldCamera = new j2.e_2();

		this.shakeSensor = new h_2();



		Point bgSize = ScreenMetrics.scaleSize(this.textures.bgRegion.b(), this.textures.bgRegion.a(), ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
		// Centres the scaled background: e.g. 600 by 480 on an 800 by 480 screen starts at x 100,
		// y 0.
		this.centerSprite = new CenteredSprite((ScreenMetrics.getWidth() / 2.0f) - (bgSize.x / 2.0f), (ScreenMetrics.getHeight() / 2.0f) - (bgSize.y / 2.0f), bgSize.x, bgSize.y);



		// Covers the whole virtual screen from the origin.
		this.fullscreenSprite = new FullscreenSprite(0, 0, ScreenMetrics.getWidth(), ScreenMetrics.getHeight());

	}






}
