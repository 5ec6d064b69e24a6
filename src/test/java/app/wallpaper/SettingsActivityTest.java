/*
 * Reaches the settings screen through the wallpaper service's meta-data, as the picker would. It
 * then sets every preference control on the fragment in android.R.id.content and reads the
 * settings file back directly, checking both value and type.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.TwoStatePreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings screen that the wallpaper's meta-data names stores every key that the engine
 * reads, with the type it reads it as.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void everyControlStoresItsKeyWithItsType() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// GET_META_DATA is needed for WallpaperInfo to read the wallpaper meta-data that names the
		// settings activity; the first service answering the wallpaper intent is used.
		ResolveInfo service = context.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		String settingsActivity = new WallpaperInfo(context, service).getSettingsActivity();

		// Class.forName throws if the meta-data names a class that does not exist, so a wrong name
		// fails the test here.
		AppCompatActivity activity = (AppCompatActivity) Robolectric.setupActivity(Class.forName(settingsActivity).asSubclass(AppCompatActivity.class));
		PreferenceFragmentCompat screen = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

		((ListPreference) screen.findPreference("type")).setValue("6");
		((ListPreference) screen.findPreference("fps")).setValue("60");
		// A click flips each switch from its default, so the later checks expect touch, sound,
		// vibration and smooth to start on and custom to start off.
		for (String key : new String[] {"touch", "sound", "vibration", "smooth", "custom"})
			((TwoStatePreference) screen.findPreference(key)).performClick();
		((EditTextPreference) screen.findPreference("load_custom")).setText("content://media/external/images/media/1");
		((SeekBarPreference) screen.findPreference("custom_orientation")).setValue(90);

		// The controls must write to the file named settings, the same file ShakeEngineTest edits
		// to change the engine's settings.
		SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Each read's default differs from the expected value, so a key that was never written
		// fails. A value stored as another type makes its getter throw ClassCastException.
		assertEquals("6", settings.getString("type", null));
		assertEquals("60", settings.getString("fps", null));
		assertFalse(settings.getBoolean("touch", true) || settings.getBoolean("sound", true) || settings.getBoolean("vibration", true) || settings.getBoolean("smooth", true));
		assertTrue(settings.getBoolean("custom", false));
		assertEquals("content://media/external/images/media/1", settings.getString("load_custom", null));
		// SeekBarPreference stores an int, so getInt is the matching getter.
		assertEquals(90, settings.getInt("custom_orientation", 0));
	}
}
