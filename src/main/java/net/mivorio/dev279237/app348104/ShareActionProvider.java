/*
 * Gives a share submenu instead of an action view. Each time the submenu is prepared, it is
 * rebuilt from the IntentActivityModel for share_history.xml, one item per activity with its label
 * and icon, using the activity's index as both the item id and the order. setShareIntent hands
 * that model the intent and a ShareProviderPolicy. Clicks go to a ShareMenuClickListener bound to
 * this provider.
 */
package net.mivorio.dev279237.app348104;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * Share menu: a submenu of the activities that take the share intent, most often chosen first.
 */
public final class ShareActionProvider extends ActionProvider {
	final Context context;
	final String historyFileName = "share_history.xml";
	// Stays null unless a caller sets it; see ShareProviderPolicy.
	VisibilityCheck visibilityCheck;

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View onCreateActionView() {
		return null;
	}

	@Override
	public final boolean hasSubMenu() {
		return true;
	}

	@Override
	public final void onPrepareSubMenu(SubMenu subMenu) {
		// Cleared first so that preparing the menu again doesn't add the items twice.
		subMenu.clear();
		IntentActivityModel model = IntentActivityModel.get(context, historyFileName);
		PackageManager packageManager = context.getPackageManager();
		for (int i = 0; i < model.getActivityCount(); i++) {
			ResolveInfo activity = model.getActivity(i);
			subMenu.add(0, i, i, activity.loadLabel(packageManager))
					.setIcon(activity.loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareMenuClickListener(this, (byte) 0));
		}
	}

	public final void setShareIntent(Intent shareIntent) {
		IntentActivityModel model = IntentActivityModel.get(context, historyFileName);
		model.setHistoryPolicy(new ShareProviderPolicy(this, (byte) 0));
		model.setIntent(shareIntent);
	}
}
