/*
 * Maps a navigation-list position to an entry of the activity_classes array, resolves it to a
 * class name through ActivityUtils and starts that activity from the held context; the held
 * position marks the screen already shown.
 */
package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * Starts the screen picked in the action bar's navigation list; picking the current one does
 * nothing.
 */
final class ActivityNavigationListener implements ActionBar.OnNavigationListener {
	final Context context;
	final int current;
	final ActionBar actionBar;

	ActivityNavigationListener(Context context, int current, ActionBar actionBar) {
		this.context = context;
		this.current = current;
		this.actionBar = actionBar;
	}

	@Override
	public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
		if (itemPosition != current) {
			String[] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
			Intent intent = new Intent();
			// itemPosition indexes activity_classes directly, so the array's order must match the
			// list shown in the action bar.
			intent.setClassName(context, ActivityUtils.getActivityClassName(context, activityClasses[itemPosition]));
			context.startActivity(intent);
		}
		// Returns true even when nothing was started, so the selection counts as handled either
		// way.
		return true;
	}
}
