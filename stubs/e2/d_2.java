package e2;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

/**
 * Stand-in (stubs/, see README) for the 2D engine's input: the last accelerometer reading, which
 * g2.a_2 registers it for while the service runs, and Android's Vibrator.
 */
public class d_2 implements SensorEventListener {

	private final float[] acceleration = new float[3];
	private final Vibrator vibrator;

	public d_2(Context context) {
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/** Acceleration along x. */
	public float a() {
		return this.acceleration[0];
	}

	/** Acceleration along y. */
	public float d() {
		return this.acceleration[1];
	}

	/** Acceleration along z. */
	public float c() {
		return this.acceleration[2];
	}

	/** Vibrates for the given milliseconds. */
	public void b(int milliseconds) {
		this.vibrator.vibrate(milliseconds);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		System.arraycopy(event.values, 0, this.acceleration, 0, 3);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
