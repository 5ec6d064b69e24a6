package g2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import e2.b_2;
import e2.c_2;
import e2.d_2;
import e2.f_2;
import e2.g_2;
import e2.h_2;

/**
 * Stand-in (stubs/, see README) for the 2D engine's Android live wallpaper service. Its first
 * engine sets up the globals and the accelerometer once for the service, and each engine drives
 * the listener that a() creates: create on the first surface,
 * resize on each surface change, a frame every 16 ms on the main looper while visible, pause and
 * resume with visibility, and dispose when the service is destroyed. Each frame is drawn into
 * the frame Bitmap and then posted to the surface when it is valid.
 */
public abstract class a_2 extends WallpaperService {

	/** The listener that a() created, once the first engine exists. */
	public b_2 listener;
	private boolean created = false;

	/** Creates the listener that the wallpaper runs. */
	protected abstract b_2 a();

	@Override
	public Engine onCreateEngine() {
		return new FrameEngine();
	}

	@Override
	public void onDestroy() {
		if (this.created)
			this.listener.n();
		if (this.listener != null)
			((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(f_2.d);
		super.onDestroy();
	}


	private class FrameEngine extends Engine implements Runnable {

		private final Handler handler = new Handler(Looper.getMainLooper());
		private boolean visible = false;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			if (listener == null) {
				f_2.b = new c_2();
				f_2.c = new e2.a_2(a_2.this);
				f_2.d = new d_2(a_2.this);
				f_2.e = new g_2(getAssets());
				f_2.h = new h_2();

				SensorManager sensors = (SensorManager) getSystemService(SENSOR_SERVICE);
				sensors.registerListener(f_2.d, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

				listener = a();
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);

			f_2.b.frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			f_2.b.canvas = new Canvas(f_2.b.frame);

			if (!created) {
				listener.k();
				created = true;
			}
			listener.i(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean isVisible) {
			this.visible = isVisible;
			this.handler.removeCallbacks(this);

			if (isVisible) {
				listener.j();
				this.handler.post(this);
			}
			else
				listener.e();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			if (listener instanceof r_2)
				((r_2) listener).b(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}

		@Override
		public void onDestroy() {
			this.visible = false;
			this.handler.removeCallbacks(this);
			super.onDestroy();
		}

		@Override
		public void run() {
			f_2.b.startFrame();
			listener.q();

			SurfaceHolder holder = getSurfaceHolder();
			if (holder.getSurface().isValid()) {
				Canvas canvas = holder.lockCanvas();
				if (canvas != null) {
					canvas.drawBitmap(f_2.b.frame, 0, 0, null);
					holder.unlockCanvasAndPost(canvas);
				}
			}

			if (this.visible)
				this.handler.postDelayed(this, 16);
		}
	}
}
