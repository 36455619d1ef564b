/*
 * Static helpers that give activities one shared ActionBarSherlock setup. They build a
 * list-navigation spinner from the activity_titles array, map between activity_classes entries,
 * package-qualified class names and positions, and handle the home, preferences and about menu
 * items. getActivityIndex returns a position in activity_classes, but the spinner shows
 * activity_titles, so a position picks the right entry only when both arrays list activities in
 * the same order.
 */
package net.mivorio.dev279237.app348104;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityUtils {

    // Initializes the action bar spinner with a translated list of activities
    static void setupNavigationSpinner(ActionBar actionBar, int currentNavigationItemIndex) {
    	// A negative index fails with junit's AssertionFailedError before the null check runs,
    	// even when actionBar is null.
    	Assert.assertTrue(currentNavigationItemIndex >= 0);
    	if (actionBar != null) {
    		// The themed context makes the spinner rows follow the action bar's theme rather than
    		// the activity's.
    		Context context = actionBar.getThemedContext();
    		SpinnerAdapter spinnerAdapter = 
    				ArrayAdapter.createFromResource(context,
    						R.array.activity_titles,
    						R.layout.sherlock_spinner_dropdown_item);
    		((ArrayAdapter<?>) spinnerAdapter).setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

    		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    		actionBar.setListNavigationCallbacks(
    				spinnerAdapter,
    				new ActivityNavigationListener(context, currentNavigationItemIndex, actionBar));
    	}
    }

	// Retrieves the full string value for an activity index from the string resource arrays
	// that have been translated
	static String getActivityTitle(Context context, int index) {
		// Out-of-range indexes, including the -1 that getActivityIndex can return, yield an empty
		// title instead of throwing.
		String title = "";
		String [] activityTitles = context.getResources().getStringArray(R.array.activity_titles);
		if (activityTitles != null) {
			if (index >= 0 && index < activityTitles.length) {
				title = activityTitles[index];
			}
		}
		return title;
	}

	/**
	 * Compares ignoring case and prefixes the package name, so package "com.example" and entry
	 * "Home" give "com.example.Home". With no break the last match wins, no match yields an empty
	 * string, and a null selectedActivity throws NullPointerException.
	 */
	static String getActivityClassName(Context context, String selectedActivity) {
		String activityClassName = "";
		String [] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
		String packageName = context.getPackageName();
		String packagePrefix = packageName + ".";
		for (String nextActivity : activityClasses) {
			if (selectedActivity.equalsIgnoreCase(nextActivity)) {
				activityClassName = packagePrefix + nextActivity;
			}
		}
		return activityClassName;
	}

	/**
	 * Compares the context's runtime class name exactly and case-sensitively, stopping at the
	 * first match, and returns -1 when the context is not a listed activity.
	 */
	static int getActivityIndex(Context context) {
		int currentNavigationItemIndex = -1;

		String [] activityClasses = context.getResources().getStringArray(R.array.activity_classes);
		String applicationName = context.getClass().getName();
		String packageName = context.getPackageName();
		String packagePrefix = packageName + ".";
		int loopIndex = 0;
		for (String nextActivity : activityClasses) {
			String classString = packagePrefix + nextActivity;
			if (applicationName.equals(classString)) {
				currentNavigationItemIndex = loopIndex;
				break;
			}
			loopIndex++;
		}
		return currentNavigationItemIndex;
	}

    static void setNavigationIndex(ActionBar actionBar, int selectedTab) {
		if (actionBar != null) {
			actionBar.setSelectedNavigationItem(selectedTab);
		}
    }

	static void setActionBarTitle(ActionBar actionBar, String title) {
		if (actionBar != null) {
			actionBar.setTitle(title);
		}
	}

	/**
	 * The net effect is a clickable home icon, no custom view, home-as-up left off, and a title
	 * shown only when displayActionBarTitle is true.
	 */
	static void setHomeDisplay(ActionBar actionBar, boolean displayActionBarTitle) {
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayShowCustomEnabled(false);

			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(false);
			actionBar.setDisplayShowTitleEnabled(displayActionBarTitle);
		}
	}

	/**
	 * Returns null when activity_launcher_name is empty, the class cannot be loaded, it is not an
	 * Activity, or the caller already is that activity.
	 */
	private static Intent getOtherLauncherIntent(Context context) {
		Intent intent = null;
		String packageName = context.getPackageName();
		Class<?> activityClass = context.getClass();
		String thisActivity = activityClass.getName();
		String launcherActivity = context.getResources().getString(R.string.activity_launcher_name);

		if (!launcherActivity.equals("")) {
			String appLauncherActivityString = packageName + "." + launcherActivity;
			try {
				Class<?> launcherActivityClass =
						Class.forName(appLauncherActivityString);
				if (Activity.class.isAssignableFrom(launcherActivityClass) &&
						!thisActivity.equals(launcherActivityClass.getName())) {
					intent = new Intent(context, launcherActivityClass);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}


			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
        return intent;
    }

    /**
     * Unlike getOtherLauncherIntent, this never returns null: when no launcher resolves it returns
     * an empty Intent with no component, and it adds no flags.
     */
    static Intent launcherIntent(Context context) {
		Intent intent = new Intent();
		String packageName = context.getPackageName();
		Class<?>activityClass = context.getClass();
		String launcherActivity = context.getResources().getString(R.string.activity_launcher_name);
		if (!launcherActivity.equals("")) {
			String classNameString = packageName + "." + launcherActivity;
			try {
				Class<?> launcherActivityClass =
						Class.forName(classNameString);
				if (Activity.class.isAssignableFrom(launcherActivityClass)) {
					intent = new Intent(context, launcherActivityClass);
				}
			}
			catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}

		return intent;
	}

    static void inflateOptionsMenu(MenuInflater inflater, Menu menu) {
		inflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);
   }

    /**
     * Returns true only for items it handled. Home counts as unhandled when getOtherLauncherIntent
     * gives null, for example when the caller is the launcher itself.
     */
    static boolean handleOptionsItem(Activity activity, MenuItem item) {
    	Intent intent;
    	boolean consumed = true;
    	switch (item.getItemId()) {
    	case android.R.id.home:
            intent = getOtherLauncherIntent(activity);
    		if (intent != null)
    			activity.startActivity(intent);
    		else
    			consumed = false;
    		break;
    	case R.id.preferences:
    		intent = new Intent(activity, MivorioPreferencesActivity.class);
    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		activity.startActivity(intent);
    		break;
    	case R.id.about:
    		// showDialog(0) has the framework ask the activity's onCreateDialog for id 0.
    		activity.showDialog(0);
    		break;
		default:
			consumed = false;
			break;
    	}
		return consumed;
    }
 }
