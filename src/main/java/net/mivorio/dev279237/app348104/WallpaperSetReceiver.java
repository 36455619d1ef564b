/*
 * Receives a broadcast and, only while the gallery's wallpaperRequested flag is set, shows a long
 * success toast and calls onWallpaperSet.
 */
package net.mivorio.dev279237.app348104;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class WallpaperSetReceiver extends BroadcastReceiver {
	final Gallery36535 gallery;

	private WallpaperSetReceiver(Gallery36535 gallery) {
		this.gallery = gallery;
	}

	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	WallpaperSetReceiver(Gallery36535 gallery, byte ignored) {
		this(gallery);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (gallery.wallpaperRequested) {
			Toast
					.makeText(
							context,
							R.string.wallpaper_set_successfully,
							Toast.LENGTH_LONG)
					.show();
			gallery.onWallpaperSet();
		}
	}
}
