/*
 * Builds the pager in code, keeps the Share provider's intent on the shown page's title and
 * caption, and carries infoVisible across recreation through the saved state. A wallpaper-changed
 * receiver is registered in onCreate and unregistered in onDestroy, so the two calls stay paired.
 * wallpaperRequested is raised when a long press asks for a wallpaper and lowered when the task
 * reports failure or onWallpaperSet is called.
 */
package net.mivorio.dev279237.app348104;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher screen: a pager of photos with their titles and captions, shared through the Share
 * menu, and set as wallpaper on a long press.
 */
public final class Gallery36535 extends MivorioActivity implements WallpaperCallback {
	boolean wallpaperRequested;
	boolean infoVisible = true;
	int viewerMode;
	PhotoViewPager pager;
	PhotoPagerAdapter adapter;
	BitmapLoader bitmapLoader;
	private ShareActionProvider shareActionProvider;
	private WallpaperSetReceiver wallpaperSetReceiver;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is restored only on recreation; a fresh start keeps the default true.
		if (savedInstanceState != null) {
			infoVisible = savedInstanceState.getBoolean("infoVisible", true);
		}
		bitmapLoader = BitmapLoader.create(this);
		shareActionProvider = new ShareActionProvider(this);
		pager = new PhotoViewPager(this);
		// With an id, the pager's own state is saved and restored with the activity.
		pager.setId(R.id.pager);
		adapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateShareIntent();
			}
		});
		setContentView(pager);
		// Also called once here, because onPageSelected doesn't fire for the first page.
		updateShareIntent();
		wallpaperSetReceiver = new WallpaperSetReceiver(this, (byte) 0);
		registerReceiver(wallpaperSetReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
	}

	@Override
	protected final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("infoVisible", infoVisible);
	}

	@Override
	protected final void onDestroy() {
		unregisterReceiver(wallpaperSetReceiver);
		super.onDestroy();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.share);
		share.setActionProvider(shareActionProvider);
		share.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return super.onCreateOptionsMenu(menu);
	}

	// Shares the current photo's title and caption as text.
	private void updateShareIntent() {
		int position = pager.getCurrentItem();
		// The page position indexes both arrays directly, so each needs an entry for every page.
		String title = getResources().getStringArray(R.array.Gallery36535_photo_titles)[position];
		String caption = getResources().getStringArray(R.array.Gallery36535_photo_captions)[position];
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + caption);
		shareActionProvider.setShareIntent(intent);
	}

	// A single tap on a photo slides the panels of all live pages in or out.
	final void toggleInfo() {
		infoVisible = !infoVisible;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Only pages whose fragment the adapter still caches are updated; for the others it
			// returns null and they are skipped.
			PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.getCachedFragment(i);
			if (fragment != null) {
				fragment.showInfo(infoVisible);
			}
		}
	}

	final void requestWallpaper(Bitmap bitmap) {
		wallpaperRequested = true;
		// The activity passes itself as the callback, so the task's outcome arrives in onResult.
		new WallpaperSetTask(this, this).execute(new Bitmap[] { bitmap });
	}

	@Override
	public final void onResult(boolean success) {
		// On success the flag stays set; in that case only onWallpaperSet lowers it.
		if (!success) {
			wallpaperRequested = false;
		}
	}

	final void onWallpaperSet() {
		wallpaperRequested = false;
	}
}
