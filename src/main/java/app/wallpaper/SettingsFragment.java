/*
 * Preference screen that inflates the settings XML into the "settings" file, which ShakeEngine
 * reads and listens to.
 */
package app.wallpaper;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat {

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		this.getPreferenceManager().setSharedPreferencesName("settings");
		this.setPreferencesFromResource(com.androidwasabi.livewallpaper.shakecrack.R.xml.settings, rootKey);
	}
}
