package e2;

import android.content.Context;
import android.media.SoundPool;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in (stubs/, see README) for the 2D engine's audio, on Android's SoundPool. SoundPool loads
 * a sound from a path, so each asset is copied to the cache first.
 */
public class a_2 {

	private final Context context;
	private final SoundPool pool = new SoundPool.Builder().build();

	public a_2(Context context) {
		this.context = context;
	}

	/** A sound from the file. */
	public f2.a_2 a(h2.a_2 file) {
		File copy = new File(this.context.getCacheDir(), file.path.replace('/', '_'));
		try {
			Files.write(copy.toPath(), file.b());
		} catch (IOException e) {
			throw new RuntimeException("Couldn't copy " + file.path, e);
		}
		return new f2.a_2(this.pool, copy.getPath());
	}
}
