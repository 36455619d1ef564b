package net.mivorio.dev279237.app348104;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The settings that the screens read: the Facebook screen's geolocation permission and the photo
 * feed's address. Home returns to the launcher screen.
 */
public final class MivorioPreferencesActivity extends SherlockPreferenceActivity {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		ActivityUtils.setHomeDisplay(getSupportActionBar(), true);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home starts the launcher screen instead of returning to the previous one, so it
			// works whichever screen opened the settings.
			startActivity(ActivityUtils.launcherIntent(this));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
