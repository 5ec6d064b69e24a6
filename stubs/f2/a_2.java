package f2;

import android.media.SoundPool;

/**
 * Stand-in (stubs/, see README) for the 2D engine's sound, loaded into a SoundPool.
 */
public class a_2 {

	public final SoundPool pool;
	public final String path;
	private final int soundId;

	public a_2(SoundPool pool, String path) {
		this.pool = pool;
		this.path = path;
		this.soundId = pool.load(path, 1);
	}

	/** Plays the sound once. */
	public void a() {
		this.pool.play(this.soundId, 1, 1, 0, 0, 1);
	}
}
