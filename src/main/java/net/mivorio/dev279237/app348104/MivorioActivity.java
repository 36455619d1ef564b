package net.mivorio.dev279237.app348104;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * What the four screens share: the action bar's navigation list, the options menu and the About
 * dialog.
 */
abstract class MivorioActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		// The index picks both the title and the list's selected entry.
		int index = ActivityUtils.getActivityIndex(this);
		ActivityUtils.setHomeDisplay(actionBar, false);
		ActivityUtils.setActionBarTitle(actionBar, ActivityUtils.getActivityTitle(this, index));
		ActivityUtils.setupNavigationSpinner(actionBar, index);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list shows this screen again after coming back from another one.
		ActivityUtils.setNavigationIndex(getSupportActionBar(), ActivityUtils.getActivityIndex(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ActivityUtils.inflateOptionsMenu(getSupportMenuInflater(), menu);
		// True so the menu is shown.
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Items ActivityUtils doesn't handle fall through to the platform.
		return ActivityUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	// Dialog 0 is the About dialog.
	@Override
	protected final Dialog onCreateDialog(int id) {
		// id is not checked: every id gets the About dialog.
		return new AlertDialog.Builder(this).setTitle(R.string.about).setMessage(R.string.about_text).create();
	}
}
