/*
 * Shows a SettingsFragment as the whole content area of the activity's window.
 */
package app.wallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The wallpaper's settings screen, opened from the wallpaper picker.
 */
public class SettingsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a recreation the fragment manager has already restored the fragment, so replacing
		// only on a fresh start avoids building a second one.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
	}
}
